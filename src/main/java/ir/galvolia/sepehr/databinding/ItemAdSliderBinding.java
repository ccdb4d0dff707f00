/*
 * Wraps one ad slider item: a FrameLayout root and its single ImageView, looked up once in bind so
 * callers hold the reference directly. Both inflate overloads load R.layout.item_ad_slider and
 * delegate to bind.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.galvolia.sepehr.R;

public final class ItemAdSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageAdItem;

  private ItemAdSliderBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageAdItem) {
    this.rootView = rootView;
    this.imageAdItem = imageAdItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Adding the view happens below and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ad_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdSliderBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, its ID is reported.
    int id;
    // The return exits the block on success. Reaching the code after the block means image_ad_item
    // was not found, and id still holds its ID for the message.
    missingId: {
      id = R.id.image_ad_item;
      ImageView imageAdItem = ViewBindings.findChildViewById(rootView, id);
      if (imageAdItem == null) {
        break missingId;
      }

      return new ItemAdSliderBinding((FrameLayout) rootView, imageAdItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
