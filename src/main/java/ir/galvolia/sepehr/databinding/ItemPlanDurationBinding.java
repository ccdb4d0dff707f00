/*
 * Binds the item_plan_duration layout, rooted at a MaterialCardView, to two TextView fields for a
 * price and a title. Both inflate overloads build the tree and delegate to bind. bind looks up the
 * price view and then the title view, and creates the binding only when both are present.
 * Otherwise it reports the first absent ID through BindingErrors.fail.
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

public final class ItemPlanDurationBinding implements ViewBinding {
  /**
   * Returned by getRoot as a MaterialCardView, so no cast is needed to reach the card.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView txtDurationPrice;

  @NonNull
  public final TextView txtDurationTitle;

  private ItemPlanDurationBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView txtDurationPrice, @NonNull TextView txtDurationTitle) {
    this.rootView = rootView;
    this.txtDurationPrice = txtDurationPrice;
    this.txtDurationTitle = txtDurationTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the View returned is this layout's root. Attaching is done
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plan_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanDurationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // A missing txtDurationPrice leaves id at R.id.txtDurationPrice, so the message names it and
    // txtDurationTitle is skipped.
    missingId: {
      id = R.id.txtDurationPrice;
      // Casting assumes the layout declares a TextView or subclass here. Another type throws
      // ClassCastException instead of the missing-view report.
      TextView txtDurationPrice = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtDurationPrice == null) {
        break missingId;
      }

      id = R.id.txtDurationTitle;
      TextView txtDurationTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtDurationTitle == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded. The root must be a MaterialCardView.
      return new ItemPlanDurationBinding((MaterialCardView) rootView, txtDurationPrice,
          txtDurationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Only reached if BindingErrors.fail returns, and then null is returned.
    return null;
  }
}
