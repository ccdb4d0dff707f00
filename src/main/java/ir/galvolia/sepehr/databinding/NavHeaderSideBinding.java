/*
 * Wraps an inflated nav_header_side layout, a FrameLayout root with one ImageView child, so
 * callers reach that image through imgHeaderSeason. The inflate overloads build the tree and pass
 * its root to bind, which looks up the single child by id and throws if it is absent.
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

public final class NavHeaderSideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgHeaderSeason;

  private NavHeaderSideBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgHeaderSeason) {
    this.rootView = rootView;
    this.imgHeaderSeason = imgHeaderSeason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps bind working on the FrameLayout itself instead of parent, while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.nav_header_side, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderSideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only id that can reach the exception message is img_header_season.
    missingId: {
      id = R.id.img_header_season;
      ImageView imgHeaderSeason = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderSeason == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new NavHeaderSideBinding((FrameLayout) rootView, imgHeaderSeason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
