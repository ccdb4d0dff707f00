/*
 * Binds the views of the fragment_date_picker_dialog layout to typed final fields, so callers
 * reach them without their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up nine child views by ID in a fixed order and builds the binding only when
 * it finds all of them. It can also be called directly on a tree inflated elsewhere. If a view is
 * missing, the first missing ID is reported through BindingErrors.fail under its resource name.
 * Every field is final and set only by the private constructor, so an instance never changes once
 * built.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.galvolia.sepehr.R;
import ir.galvolia.sepehr.ui.components.view.calendar.PrimeCalendarView;

import unnamed.BindingErrors;
import unnamed.ViewBindings;

public final class FragmentDatePickerDialogBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and two other fields hold ViewStub placeholders captured at bind time. If a stub is later
   * inflated, Android removes it from the hierarchy, but the field still refers to the stub
   * object, not to the inflated view.
   */
  @NonNull
  public final ViewStub actionBarViewStub;

  @NonNull
  public final PrimeCalendarView calendarView;

  @NonNull
  public final AppCompatImageView cardBackgroundImageView;

  @NonNull
  public final CircularRevealFrameLayout circularRevealFrameLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ViewStub gotoViewStub;

  @NonNull
  public final AppCompatImageView selectionBarBackgroundImageView;

  @NonNull
  public final FrameLayout selectionBarLayout;

  @NonNull
  public final ViewStub selectionBarViewStub;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after each lookup
   * came back non-null.
   */
  private FragmentDatePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub actionBarViewStub, @NonNull PrimeCalendarView calendarView,
      @NonNull AppCompatImageView cardBackgroundImageView,
      @NonNull CircularRevealFrameLayout circularRevealFrameLayout,
      @NonNull FloatingActionButton fab, @NonNull ViewStub gotoViewStub,
      @NonNull AppCompatImageView selectionBarBackgroundImageView,
      @NonNull FrameLayout selectionBarLayout, @NonNull ViewStub selectionBarViewStub) {
    this.rootView = rootView;
    this.actionBarViewStub = actionBarViewStub;
    this.calendarView = calendarView;
    this.cardBackgroundImageView = cardBackgroundImageView;
    this.circularRevealFrameLayout = circularRevealFrameLayout;
    this.fab = fab;
    this.gotoViewStub = gotoViewStub;
    this.selectionBarBackgroundImageView = selectionBarBackgroundImageView;
    this.selectionBarLayout = selectionBarLayout;
    this.selectionBarViewStub = selectionBarViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned View is the layout's own root and
    // not the parent. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_date_picker_dialog, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatePickerDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // Each step stores its ID in id before searching, so after a null result breaks out, id still
    // names that view. For example, a missing calendarView leaves id equal to R.id.calendarView,
    // and the seven later views are never searched.
    missingId: {
      id = R.id.actionBarViewStub;
      // The cast assumes the view under this ID is a ViewStub. A view of another type fails with
      // ClassCastException instead of taking the missing-view path.
      ViewStub actionBarViewStub = (ViewStub) ViewBindings.findChildViewById(id, rootView);
      if (actionBarViewStub == null) {
        break missingId;
      }

      id = R.id.calendarView;
      PrimeCalendarView calendarView = (PrimeCalendarView) ViewBindings.findChildViewById(id, rootView);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cardBackgroundImageView;
      AppCompatImageView cardBackgroundImageView = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (cardBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.circularRevealFrameLayout;
      CircularRevealFrameLayout circularRevealFrameLayout = (CircularRevealFrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (circularRevealFrameLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(id, rootView);
      if (fab == null) {
        break missingId;
      }

      id = R.id.gotoViewStub;
      ViewStub gotoViewStub = (ViewStub) ViewBindings.findChildViewById(id, rootView);
      if (gotoViewStub == null) {
        break missingId;
      }

      id = R.id.selectionBarBackgroundImageView;
      AppCompatImageView selectionBarBackgroundImageView = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (selectionBarBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.selectionBarLayout;
      FrameLayout selectionBarLayout = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (selectionBarLayout == null) {
        break missingId;
      }

      id = R.id.selectionBarViewStub;
      ViewStub selectionBarViewStub = (ViewStub) ViewBindings.findChildViewById(id, rootView);
      if (selectionBarViewStub == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout's root element
      // to be a ConstraintLayout.
      return new FragmentDatePickerDialogBinding((ConstraintLayout) rootView, actionBarViewStub,
          calendarView, cardBackgroundImageView, circularRevealFrameLayout, fab, gotoViewStub,
          selectionBarBackgroundImageView, selectionBarLayout, selectionBarViewStub);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows the
    // ID as declared rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns, in which case the caller receives null.
    return null;
  }
}
