/*
 * Binds the list_item_picked_day_empty layout to the same three typed fields as the picked-day
 * item binding: a ConstraintLayout root, a background image view and a TwoLinesTextView. It
 * differs only in which layout resource inflate loads. The inflate overloads build the tree and
 * delegate to bind. bind checks both IDs in order and builds the binding only when both resolve;
 * otherwise the first missing ID goes to BindingErrors.fail. Code that sets these fields can treat
 * either binding alike, as long as both layouts keep the shared IDs.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.galvolia.sepehr.R;
import ir.galvolia.sepehr.ui.components.view.calendar.picker.component.TwoLinesTextView;

import unnamed.BindingErrors;
import unnamed.ViewBindings;

public final class ListItemPickedDayEmptyBinding implements ViewBinding {
  /**
   * Kept private and exposed by getRoot as a ConstraintLayout, so callers get the concrete root
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImageView;

  @NonNull
  public final TwoLinesTextView twoLineTextView;

  /**
   * Only bind calls this, after confirming neither child is null.
   */
  private ListItemPickedDayEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImageView,
      @NonNull TwoLinesTextView twoLineTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.twoLineTextView = twoLineTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPickedDayEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPickedDayEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is this layout's root. A given parent only
    // supplies layout params until the optional addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.list_item_picked_day_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPickedDayEmptyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // id is set before each lookup. A missing twoLineTextView therefore leaves id at
    // R.id.twoLineTextView, and that ID is the one reported.
    missingId: {
      id = R.id.backgroundImageView;
      AppCompatImageView backgroundImageView = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.twoLineTextView;
      TwoLinesTextView twoLineTextView = (TwoLinesTextView) ViewBindings.findChildViewById(id, rootView);
      if (twoLineTextView == null) {
        break missingId;
      }

      // Reached only after both views are found. It requires a ConstraintLayout as the layout
      // root.
      return new ListItemPickedDayEmptyBinding((ConstraintLayout) rootView, backgroundImageView,
          twoLineTextView);
    }
    // The numeric ID is converted to its resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns; null is then returned.
    return null;
  }
}
