/*
 * Binds the vh_rating_bar layout, whose root view is itself the single ImageView exposed as
 * ivRateImo. Because the root is the only view, bind needs no id lookup: it only null-checks and
 * casts.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.galvolia.sepehr.R;

public final class VhRatingBarBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivRateImo;

  private VhRatingBarBinding(@NonNull ImageView rootView, @NonNull ImageView ivRateImo) {
    this.rootView = rootView;
    this.ivRateImo = ivRateImo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent adds the view afterwards
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhRatingBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and ivRateImo end up as the same object, so getRoot() and ivRateImo are
    // interchangeable; a root that is not an ImageView throws ClassCastException.
    ImageView ivRateImo = (ImageView) rootView;

    return new VhRatingBarBinding((ImageView) rootView, ivRateImo);
  }
}
