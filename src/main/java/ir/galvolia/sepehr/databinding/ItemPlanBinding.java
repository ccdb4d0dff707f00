/*
 * Binds the item_plan layout, whose root is a MaterialCardView, to two TextView fields for a
 * description and a title. inflate builds the tree and passes it to bind. bind finds both IDs,
 * description first, and builds the binding only if both exist. Otherwise the first missing ID's
 * resource name goes to BindingErrors.fail.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ir.galvolia.sepehr.R;

import unnamed.BindingErrors;
import unnamed.ViewBindings;

public final class ItemPlanBinding implements ViewBinding {
  /**
   * getRoot returns this as a MaterialCardView, so callers reach the card without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private ItemPlanBinding(@NonNull MaterialCardView rootView, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned. A given parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // If txtDescription is missing, id still holds R.id.txtDescription at the break and txtTitle
    // is never looked up.
    missingId: {
      id = R.id.txtDescription;
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView.
      return new ItemPlanBinding((MaterialCardView) rootView, txtDescription, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns; null comes back then.
    return null;
  }
}
