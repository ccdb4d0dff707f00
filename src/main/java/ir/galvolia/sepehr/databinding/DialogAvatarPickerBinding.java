/*
 * Wraps the avatar picker dialog layout: a LinearLayout root holding six ImageView choices, three
 * under man names and three under woman names. Both inflate overloads load
 * R.layout.dialog_avatar_picker and pass the view to bind. bind is the only path that builds an
 * instance, and it can also wrap a view inflated elsewhere. Fields are final and set once, and
 * bind throws rather than return a binding with a null field.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.galvolia.sepehr.R;

public final class DialogAvatarPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarMan1;

  @NonNull
  public final ImageView avatarMan2;

  @NonNull
  public final ImageView avatarMan3;

  @NonNull
  public final ImageView avatarWoman1;

  @NonNull
  public final ImageView avatarWoman2;

  @NonNull
  public final ImageView avatarWoman3;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private DialogAvatarPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarMan1,
      @NonNull ImageView avatarMan2, @NonNull ImageView avatarMan3,
      @NonNull ImageView avatarWoman1, @NonNull ImageView avatarWoman2,
      @NonNull ImageView avatarWoman3) {
    this.rootView = rootView;
    this.avatarMan1 = avatarMan1;
    this.avatarMan2 = avatarMan2;
    this.avatarMan3 = avatarMan3;
    this.avatarWoman1 = avatarWoman1;
    this.avatarWoman2 = avatarWoman2;
    this.avatarWoman3 = avatarWoman3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can give the root layout params
    // suited to that parent, while attaching stays a separate step below. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_avatar_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. On success
    // the return exits from inside the block and never reaches the throw.
    missingId: {
      id = R.id.avatar_man_1;
      ImageView avatarMan1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarMan1 == null) {
        break missingId;
      }

      id = R.id.avatar_man_2;
      ImageView avatarMan2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarMan2 == null) {
        break missingId;
      }

      id = R.id.avatar_man_3;
      ImageView avatarMan3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarMan3 == null) {
        break missingId;
      }

      id = R.id.avatar_woman_1;
      ImageView avatarWoman1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarWoman1 == null) {
        break missingId;
      }

      id = R.id.avatar_woman_2;
      ImageView avatarWoman2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarWoman2 == null) {
        break missingId;
      }

      id = R.id.avatar_woman_3;
      ImageView avatarWoman3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarWoman3 == null) {
        break missingId;
      }

      return new DialogAvatarPickerBinding((LinearLayout) rootView, avatarMan1, avatarMan2,
          avatarMan3, avatarWoman1, avatarWoman2, avatarWoman3);
    }
    // getResourceName gives the full package:type/entry name, so a missing avatar_woman_3 yields a
    // message ending in :id/avatar_woman_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
