/*
 * Binds the activity_update_app layout: an update button, an icon, title, version and description
 * texts, a scroll view, and a progress group made of a LinearLayout, a linear progress indicator
 * and a percent text. Both inflate overloads end in bind. bind finds nine descendants by id in a
 * fixed order and builds the holder only when every one is present; otherwise it throws an
 * exception with the first missing id's name. All fields are final and set once, so the holder
 * keeps referring to the same view tree.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ir.galvolia.sepehr.R;

public final class ActivityUpdateAppBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the given root to ConstraintLayout only after all
   * nine lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final ImageView imgUpdateIcon;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final LinearProgressIndicator progressDownload;

  @NonNull
  public final NestedScrollView scrollDescription;

  @NonNull
  public final TextView txtProgressPercent;

  @NonNull
  public final TextView txtUpdateDescription;

  @NonNull
  public final TextView txtUpdateTitle;

  @NonNull
  public final TextView txtVersionInfo;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private ActivityUpdateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpdate, @NonNull ImageView imgUpdateIcon,
      @NonNull LinearLayout progressContainer,
      @NonNull LinearProgressIndicator progressDownload,
      @NonNull NestedScrollView scrollDescription, @NonNull TextView txtProgressPercent,
      @NonNull TextView txtUpdateDescription, @NonNull TextView txtUpdateTitle,
      @NonNull TextView txtVersionInfo) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.imgUpdateIcon = imgUpdateIcon;
    this.progressContainer = progressContainer;
    this.progressDownload = progressDownload;
    this.scrollDescription = scrollDescription;
    this.txtProgressPercent = txtProgressPercent;
    this.txtUpdateDescription = txtUpdateDescription;
    this.txtUpdateTitle = txtUpdateTitle;
    this.txtVersionInfo = txtVersionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated view rather than the parent.
    // The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    // Requesting attachment with a null parent reaches addView on null, so a parent is required
    // whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_update;
      // The lookup's generic result is cast to the declared type on assignment. A view with this
      // id but an unrelated class therefore fails with ClassCastException, while a missing one
      // yields null.
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.img_update_icon;
      ImageView imgUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateIcon == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_download;
      LinearProgressIndicator progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      // The scroll view is required like the others, even though the description text is looked up
      // separately below.
      id = R.id.scroll_description;
      NestedScrollView scrollDescription = ViewBindings.findChildViewById(rootView, id);
      if (scrollDescription == null) {
        break missingId;
      }

      id = R.id.txt_progress_percent;
      TextView txtProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressPercent == null) {
        break missingId;
      }

      id = R.id.txt_update_description;
      TextView txtUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateDescription == null) {
        break missingId;
      }

      id = R.id.txt_update_title;
      TextView txtUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateTitle == null) {
        break missingId;
      }

      id = R.id.txt_version_info;
      TextView txtVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionInfo == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed. Because the root cast comes last, a missing
      // child is reported before a wrong root type.
      return new ActivityUpdateAppBinding((ConstraintLayout) rootView, btnUpdate, imgUpdateIcon,
          progressContainer, progressDownload, scrollDescription, txtProgressPercent,
          txtUpdateDescription, txtUpdateTitle, txtVersionInfo);
    }
    // For example, if only txt_version_info is absent, the first eight checks pass and id is left
    // at R.id.txt_version_info, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
