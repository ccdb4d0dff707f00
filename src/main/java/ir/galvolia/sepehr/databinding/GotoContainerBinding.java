/*
 * Binds the views of the goto_container layout to typed final fields: an anchor, two pairs of
 * button and icon image views, and month and year frame layouts. Both inflate overloads build the
 * tree and pass it to bind. bind searches for seven child IDs in order and constructs the binding
 * only when every one is found. Otherwise it reports the first missing ID through
 * BindingErrors.fail. Only bind calls the private constructor, and only after all seven checks
 * pass, so every instance holds all seven views.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.galvolia.sepehr.R;

import unnamed.BindingErrors;
import unnamed.ViewBindings;

public final class GotoContainerBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, so callers get the concrete root type
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind looks it up without a cast, and the layout may use any view class
   * for this ID.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final AppCompatImageView closeButtonImageView;

  @NonNull
  public final AppCompatImageView closeIconImageView;

  @NonNull
  public final AppCompatImageView goButtonImageView;

  @NonNull
  public final AppCompatImageView goIconImageView;

  @NonNull
  public final FrameLayout monthFrameLayout;

  @NonNull
  public final FrameLayout yearFrameLayout;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private GotoContainerBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor,
      @NonNull AppCompatImageView closeButtonImageView,
      @NonNull AppCompatImageView closeIconImageView,
      @NonNull AppCompatImageView goButtonImageView,
      @NonNull AppCompatImageView goIconImageView, @NonNull FrameLayout monthFrameLayout,
      @NonNull FrameLayout yearFrameLayout) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.closeButtonImageView = closeButtonImageView;
    this.closeIconImageView = closeIconImageView;
    this.goButtonImageView = goButtonImageView;
    this.goIconImageView = goIconImageView;
    this.monthFrameLayout = monthFrameLayout;
    this.yearFrameLayout = yearFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GotoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GotoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a given parent only supplies layout params here. Attaching
    // happens below, so the View returned is always the inflated root.
    View root = inflater.inflate(R.layout.goto_container, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GotoContainerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error report below.
    int id;
    // id is reassigned before every lookup, so at the break it names the view that was not found.
    // If closeIconImageView is missing, id is R.id.closeIconImageView and the four later views are
    // never searched.
    missingId: {
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(id, rootView);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.closeButtonImageView;
      // The cast assumes this ID belongs to an AppCompatImageView. A view of another type fails
      // with ClassCastException rather than producing the missing-view report.
      AppCompatImageView closeButtonImageView = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (closeButtonImageView == null) {
        break missingId;
      }

      id = R.id.closeIconImageView;
      AppCompatImageView closeIconImageView = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (closeIconImageView == null) {
        break missingId;
      }

      id = R.id.goButtonImageView;
      AppCompatImageView goButtonImageView = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (goButtonImageView == null) {
        break missingId;
      }

      id = R.id.goIconImageView;
      AppCompatImageView goIconImageView = (AppCompatImageView) ViewBindings.findChildViewById(id, rootView);
      if (goIconImageView == null) {
        break missingId;
      }

      id = R.id.monthFrameLayout;
      FrameLayout monthFrameLayout = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (monthFrameLayout == null) {
        break missingId;
      }

      id = R.id.yearFrameLayout;
      FrameLayout yearFrameLayout = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (yearFrameLayout == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeeded. The layout's root must be a
      // ConstraintLayout for this cast.
      return new GotoContainerBinding((ConstraintLayout) rootView, anchor, closeButtonImageView,
          closeIconImageView, goButtonImageView, goIconImageView, monthFrameLayout,
          yearFrameLayout);
    }
    // getResourceName yields the ID's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns, in which case null is handed back.
    return null;
  }
}
