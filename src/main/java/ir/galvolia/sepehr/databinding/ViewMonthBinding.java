/*
 * Wraps the view_month layout: a RelativeLayout root holding a RecyclerView found by the
 * month_recycler id. inflate builds the tree and defers to bind, which searches below the root for
 * that id and throws with the id's resource name if it is missing, so every returned binding has a
 * non-null monthRecycler.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.galvolia.sepehr.R;

public final class ViewMonthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView monthRecycler;

  private ViewMonthBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView monthRecycler) {
    this.rootView = rootView;
    this.monthRecycler = monthRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation, so attachToParent true with a null parent would fail
    // at addView.
    View root = inflater.inflate(R.layout.view_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.month_recycler;
      // The lookup result is typed by this assignment; a view with that id that is not a
      // RecyclerView causes a ClassCastException.
      RecyclerView monthRecycler = ViewBindings.findChildViewById(rootView, id);
      if (monthRecycler == null) {
        break missingId;
      }

      return new ViewMonthBinding((RelativeLayout) rootView, monthRecycler);
    }
    // Reached only through the break above; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
