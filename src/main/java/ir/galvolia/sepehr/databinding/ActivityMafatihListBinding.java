/*
 * Binds the activity_mafatih_list layout to typed fields. The root must be a CoordinatorLayout
 * with a RecyclerView at recycler_view and a MaterialToolbar at toolbar. inflate creates the tree,
 * and bind checks the children in that order before it builds the instance. A missing child ends
 * in an exception that names its id.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ir.galvolia.sepehr.R;

public final class ActivityMafatihListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMafatihListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMafatihListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no container, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMafatihListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even with a parent. A true value
    // would return the parent and break the cast inside bind.
    View root = inflater.inflate(R.layout.activity_mafatih_list, parent, false);
    if (attachToParent) {
      // This step is done apart from inflation, and it needs a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: a root of another type throws at the cast, and a missing child throws from the end
   * of the method.
   */
  @NonNull
  public static ActivityMafatihListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    int id;
    // Execution leaves this block only through a break, which signals a failed lookup; success
    // returns from inside.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView fills both the private root and the public coordinatorLayout slot.
      return new ActivityMafatihListBinding((CoordinatorLayout) rootView, coordinatorLayout,
          recyclerView, toolbar);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
