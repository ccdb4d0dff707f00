/*
 * Binds the bottom_action_dialog layout: a ConstraintLayout holding two banner images (one a
 * CircleImageView), title and message texts, a LinearLayoutCompat, a rating widget, determinate
 * and indeterminate progress bars, two buttons and two constraint barriers. Both inflate overloads
 * end in bind, which looks up all twelve descendants in a fixed order. It builds the holder only
 * when every one is present; otherwise it throws an exception naming the first missing id. Since
 * every view is required, a variant of the layout that drops any of them fails at bind time, even
 * one a caller never shows.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.galvolia.sepehr.R;
import ir.galvolia.sepehr.ui.components.view.dialog.RatingBarWidget;

public final class BottomActionDialogBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the given root to ConstraintLayout after all
   * twelve lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that position other views but draw nothing. They still
   * need ids in the layout because bind requires them like any other view.
   */
  @NonNull
  public final Barrier barrierBanner;

  @NonNull
  public final Barrier barrierContent;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final CircleImageView ivCircularBanner;

  @NonNull
  public final AppCompatImageView ivDialogBanner;

  @NonNull
  public final LinearLayoutCompat llCustomView;

  @NonNull
  public final ProgressBar progressBarDeterminate;

  @NonNull
  public final ProgressBar progressBarIndeterminate;

  /**
   * A widget class from the app's own package. The view declared under ratingBar must be this
   * class or a subclass, or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final RatingBarWidget ratingBar;

  @NonNull
  public final MaterialTextView tvDialogMsg;

  @NonNull
  public final MaterialTextView tvDialogTitle;

  /**
   * Private, so the only way to get an instance is through bind after its null checks.
   */
  private BottomActionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBanner, @NonNull Barrier barrierContent,
      @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull CircleImageView ivCircularBanner, @NonNull AppCompatImageView ivDialogBanner,
      @NonNull LinearLayoutCompat llCustomView, @NonNull ProgressBar progressBarDeterminate,
      @NonNull ProgressBar progressBarIndeterminate, @NonNull RatingBarWidget ratingBar,
      @NonNull MaterialTextView tvDialogMsg, @NonNull MaterialTextView tvDialogTitle) {
    this.rootView = rootView;
    this.barrierBanner = barrierBanner;
    this.barrierContent = barrierContent;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ivCircularBanner = ivCircularBanner;
    this.ivDialogBanner = ivDialogBanner;
    this.llCustomView = llCustomView;
    this.progressBarDeterminate = progressBarDeterminate;
    this.progressBarIndeterminate = progressBarIndeterminate;
    this.ratingBar = ratingBar;
    this.tvDialogMsg = tvDialogMsg;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated view, not the parent, reaches bind. The
    // parent only lends layout params during inflation.
    View root = inflater.inflate(R.layout.bottom_action_dialog, parent, false);
    // addView is called on parent directly, so a caller asking to attach must pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActionDialogBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the throw below can report exactly which view was missing.
    int id;
    missingId: {
      id = R.id.barrierBanner;
      // Lookups stop at the first null. If both barrierBanner and tvDialogTitle are absent, only
      // barrierBanner is reported, because it is checked first.
      Barrier barrierBanner = ViewBindings.findChildViewById(rootView, id);
      if (barrierBanner == null) {
        break missingId;
      }

      id = R.id.barrierContent;
      Barrier barrierContent = ViewBindings.findChildViewById(rootView, id);
      if (barrierContent == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ivCircularBanner;
      CircleImageView ivCircularBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCircularBanner == null) {
        break missingId;
      }

      id = R.id.ivDialogBanner;
      AppCompatImageView ivDialogBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBanner == null) {
        break missingId;
      }

      id = R.id.llCustomView;
      LinearLayoutCompat llCustomView = ViewBindings.findChildViewById(rootView, id);
      if (llCustomView == null) {
        break missingId;
      }

      id = R.id.progressBarDeterminate;
      ProgressBar progressBarDeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDeterminate == null) {
        break missingId;
      }

      id = R.id.progressBarIndeterminate;
      ProgressBar progressBarIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarIndeterminate == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBarWidget ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvDialogMsg;
      MaterialTextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      MaterialTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the root cast happens here, last.
      return new BottomActionDialogBinding((ConstraintLayout) rootView, barrierBanner,
          barrierContent, btnNegative, btnPositive, ivCircularBanner, ivDialogBanner, llCustomView,
          progressBarDeterminate, progressBarIndeterminate, ratingBar, tvDialogMsg, tvDialogTitle);
    }
    // getResourceName expands id into its full resource name. A missing tvDialogMsg, for example,
    // yields a name ending in id/tvDialogMsg, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
