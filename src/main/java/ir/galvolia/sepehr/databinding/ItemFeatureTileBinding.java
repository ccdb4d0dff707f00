/*
 * Wraps a feature tile whose entire layout is one TextView, so the root and tvFeatureName are the
 * same view object. bind only casts: there are no child lookups and no missing-ID path.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.galvolia.sepehr.R;

public final class ItemFeatureTileBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvFeatureName;

  private ItemFeatureTileBinding(@NonNull TextView rootView, @NonNull TextView tvFeatureName) {
    this.rootView = rootView;
    this.tvFeatureName = tvFeatureName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feature_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureTileBinding bind(@NonNull View rootView) {
    // Without this check the casts below would accept null and produce a binding with null fields.
    // With it, a null root fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvFeatureName = (TextView) rootView;

    return new ItemFeatureTileBinding((TextView) rootView, tvFeatureName);
  }
}
