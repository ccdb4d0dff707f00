/*
 * Binds the view_calendar layout, whose root ViewPager doubles as the calendarView field. inflate
 * creates the tree from the layout and hands it to bind, which checks for null and casts without
 * any child lookup.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import ir.galvolia.sepehr.R;

public final class ViewCalendarBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager calendarView;

  private ViewCalendarBinding(@NonNull ViewPager rootView, @NonNull ViewPager calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are separate steps, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.view_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException even though the parameter is annotated
    // NonNull, since the annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same ViewPager instance backs both getRoot() and calendarView; a root of another type
    // fails here with ClassCastException.
    ViewPager calendarView = (ViewPager) rootView;

    return new ViewCalendarBinding((ViewPager) rootView, calendarView);
  }
}
