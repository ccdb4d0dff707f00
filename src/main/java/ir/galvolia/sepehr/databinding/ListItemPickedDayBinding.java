/*
 * Binds the list_item_picked_day layout to its ConstraintLayout root, a background image view and
 * a TwoLinesTextView. The inflate overloads build the tree and hand it to bind. bind looks up the
 * background first and the text view second, and creates the binding only when both exist.
 * Otherwise it passes the first missing ID's resource name to BindingErrors.fail. Its fields, IDs
 * and lookup order match the empty-day item binding, so both layouts must declare the same two
 * IDs.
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

public final class ListItemPickedDayBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, so callers skip a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImageView;

  @NonNull
  public final TwoLinesTextView twoLineTextView;

  private ListItemPickedDayBinding(@NonNull ConstraintLayout rootView,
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
  public static ListItemPickedDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPickedDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its own root comes back. Attaching is done by hand
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_picked_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPickedDayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // If backgroundImageView is missing, id stays R.id.backgroundImageView at the break, and
    // twoLineTextView is never looked up.
    missingId: {
      id = R.id.backgroundImageView;
      AppCompatImageView backgroundImageView = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.twoLineTextView;
      // The cast requires the view under this ID to be a TwoLinesTextView. Any other type throws
      // ClassCastException instead of reaching the missing-view report.
      TwoLinesTextView twoLineTextView = (TwoLinesTextView) ViewBindings.findChildViewById(id, rootView);
      if (twoLineTextView == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded. The root must be a ConstraintLayout.
      return new ListItemPickedDayBinding((ConstraintLayout) rootView, backgroundImageView,
          twoLineTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Only reached if BindingErrors.fail returns, in which case null is returned.
    return null;
  }
}
