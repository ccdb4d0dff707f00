/*
 * Binds the selection_bar_multiple_days_container layout to a ConstraintLayout root, an
 * AppCompatTextView and a TouchControllableRecyclerView. Both inflate overloads build the tree and
 * pass it to bind. bind looks up the text view before the recycler view, and constructs the
 * binding only when both are present. Otherwise it reports the first missing ID's resource name
 * through BindingErrors.fail. Because the constructor is private and called only after those
 * checks, every instance holds both views.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.galvolia.sepehr.R;
import ir.galvolia.sepehr.ui.components.view.calendar.calendarview.other.TouchControllableRecyclerView;

import unnamed.BindingErrors;
import unnamed.ViewBindings;

public final class SelectionBarMultipleDaysContainerBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, so no cast is needed to reach the container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyStateTextView;

  /**
   * Typed as the project's own recycler view class, so callers can use its members directly
   * without casting.
   */
  @NonNull
  public final TouchControllableRecyclerView recyclerView;

  private SelectionBarMultipleDaysContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyStateTextView,
      @NonNull TouchControllableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyStateTextView = emptyStateTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionBarMultipleDaysContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionBarMultipleDaysContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root is returned and a given parent only
    // contributes layout params. A true attachToParent requires that parent to be non-null.
    View root = inflater.inflate(R.layout.selection_bar_multiple_days_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionBarMultipleDaysContainerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // When emptyStateTextView is missing, id still holds R.id.emptyStateTextView at the break, so
    // that ID is named and recyclerView is never searched.
    missingId: {
      id = R.id.emptyStateTextView;
      AppCompatTextView emptyStateTextView = (AppCompatTextView) ViewBindings.findChildViewById(id, rootView);
      if (emptyStateTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The cast requires this ID to belong to a TouchControllableRecyclerView. A view of another
      // type throws ClassCastException instead of being reported as missing.
      TouchControllableRecyclerView recyclerView = (TouchControllableRecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The layout root must be a ConstraintLayout for
      // this cast.
      return new SelectionBarMultipleDaysContainerBinding((ConstraintLayout) rootView,
          emptyStateTextView, recyclerView);
    }
    // getResourceName gives the ID's full resource name, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Only reached if BindingErrors.fail returns normally, in which case null is handed back.
    return null;
  }
}
