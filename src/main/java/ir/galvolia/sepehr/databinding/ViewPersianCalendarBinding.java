/*
 * Binds the view_persian_calendar layout, whose root FrameLayout is exposed both through getRoot()
 * and as fragmentPersianCalendar. bind performs no child lookup; it null-checks the view and
 * passes the same cast instance for both fields.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.galvolia.sepehr.R;

public final class ViewPersianCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentPersianCalendar;

  private ViewPersianCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentPersianCalendar) {
    this.rootView = rootView;
    this.fragmentPersianCalendar = fragmentPersianCalendar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersianCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersianCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; a true attachToParent adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_persian_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersianCalendarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments are the one root cast to FrameLayout, so the two fields always
    // refer to the same view; a different root type throws ClassCastException.
    return new ViewPersianCalendarBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
