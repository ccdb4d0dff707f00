/*
 * Binds the invite-friends screen: back, copy and share buttons, a link text view and a header
 * container under a LinearLayout root. bind fetches the five children by id, stops at the first
 * one missing and throws with its resource name; otherwise the private constructor stores them.
 * inflate only creates the tree and defers to bind.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.galvolia.sepehr.R;

/**
 * Typed handles to the views of activity_invite_friends, a LinearLayout root. Only bind creates
 * instances, and only after every child is found.
 */
public final class ActivityInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCopy;

  @NonNull
  public final MaterialButton btnShare;

  /**
   * Same type as the root but a separate child, found by the header_layout id; getRoot returns the
   * outer LinearLayout.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView txtLink;

  private ActivityInviteFriendsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnCopy, @NonNull MaterialButton btnShare,
      @NonNull LinearLayout headerLayout, @NonNull TextView txtLink) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.headerLayout = headerLayout;
    this.txtLink = txtLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same tree as inflating with attach true. Inflating with
      // true would return parent, whereas this way bind still receives the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      ImageButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txt_link;
      TextView txtLink = ViewBindings.findChildViewById(rootView, id);
      if (txtLink == null) {
        break missingId;
      }

      // The cast fails for a root of any other type, so bind must receive the root of this layout.
      return new ActivityInviteFriendsBinding((LinearLayout) rootView, btnBack, btnCopy, btnShare,
          headerLayout, txtLink);
    }
    // Reached only after a break, so id is always one of this layout's R.id constants and the name
    // lookup finds it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
