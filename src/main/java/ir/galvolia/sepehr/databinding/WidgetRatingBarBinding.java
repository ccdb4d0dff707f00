/*
 * Binds the widget_rating_bar layout, whose root RecyclerView is also exposed as rvRatingBar.
 * inflate inflates without attaching, optionally adds the root to the parent, then calls bind,
 * which null-checks and casts the root.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.galvolia.sepehr.R;

public final class WidgetRatingBarBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvRatingBar;

  private WidgetRatingBarBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvRatingBar) {
    this.rootView = rootView;
    this.rvRatingBar = rvRatingBar;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params; attaching with a null parent
    // would fail at addView below.
    View root = inflater.inflate(R.layout.widget_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRatingBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvRatingBar and getRoot() return the same RecyclerView; a root that is not a RecyclerView
    // throws ClassCastException here.
    RecyclerView rvRatingBar = (RecyclerView) rootView;

    return new WidgetRatingBarBinding((RecyclerView) rootView, rvRatingBar);
  }
}
