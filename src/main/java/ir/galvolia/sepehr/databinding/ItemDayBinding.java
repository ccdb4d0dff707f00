/*
 * Wraps a day item layout: a RelativeLayout root with an AppCompatTextView named num and three
 * plain View children named event, select_day and today. Because those three are typed as View,
 * bind checks only that they are present, not their widget class. Inflation goes through bind,
 * which returns only when all four children exist.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.galvolia.sepehr.R;

public final class ItemDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so any widget with this ID is accepted, and callers can use only View methods
   * on it without casting.
   */
  @NonNull
  public final View event;

  @NonNull
  public final AppCompatTextView num;

  @NonNull
  public final View selectDay;

  @NonNull
  public final View today;

  private ItemDayBinding(@NonNull RelativeLayout rootView, @NonNull View event,
      @NonNull AppCompatTextView num, @NonNull View selectDay, @NonNull View today) {
    this.rootView = rootView;
    this.event = event;
    this.num = num;
    this.selectDay = selectDay;
    this.today = today;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // Lookups run event, num, select_day, then today. If num is a view of another class, the
    // implied cast on assignment throws ClassCastException instead of reaching the missing-ID
    // path.
    missingId: {
      id = R.id.event;
      View event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.num;
      AppCompatTextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.select_day;
      View selectDay = ViewBindings.findChildViewById(rootView, id);
      if (selectDay == null) {
        break missingId;
      }

      id = R.id.today;
      View today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      return new ItemDayBinding((RelativeLayout) rootView, event, num, selectDay, today);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
