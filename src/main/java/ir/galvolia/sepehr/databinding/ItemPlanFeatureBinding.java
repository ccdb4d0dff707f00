/*
 * Binds the item_plan_feature layout, rooted at a LinearLayout, to two TextView fields for a
 * feature description and title. The inflate overloads build the tree and pass it to bind. bind
 * searches for the description first and then the title, and constructs the binding only when both
 * exist. Otherwise the first missing ID is named through BindingErrors.fail.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.galvolia.sepehr.R;

import unnamed.BindingErrors;
import unnamed.ViewBindings;

public final class ItemPlanFeatureBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so the row's container needs no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFeatureDesc;

  @NonNull
  public final TextView txtFeatureTitle;

  private ItemPlanFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtFeatureDesc, @NonNull TextView txtFeatureTitle) {
    this.rootView = rootView;
    this.txtFeatureDesc = txtFeatureDesc;
    this.txtFeatureTitle = txtFeatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root. When attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_plan_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanFeatureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // With txtFeatureDesc absent, id still equals R.id.txtFeatureDesc at the break, so that ID is
    // reported and txtFeatureTitle is not searched.
    missingId: {
      id = R.id.txtFeatureDesc;
      // A non-TextView under this ID throws ClassCastException here rather than being reported as
      // missing.
      TextView txtFeatureDesc = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtFeatureDesc == null) {
        break missingId;
      }

      id = R.id.txtFeatureTitle;
      TextView txtFeatureTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtFeatureTitle == null) {
        break missingId;
      }

      // Reached only after both views were found. The cast requires the layout root to be a
      // LinearLayout.
      return new ItemPlanFeatureBinding((LinearLayout) rootView, txtFeatureDesc, txtFeatureTitle);
    }
    // The ID is turned into its resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns; the result is then null.
    return null;
  }
}
