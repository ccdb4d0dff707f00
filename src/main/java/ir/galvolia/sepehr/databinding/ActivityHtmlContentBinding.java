/*
 * Binds a screen that shows text in a scrolling TextView, with a toolbar and a progress bar over a
 * CoordinatorLayout root. The call path is inflate, then bind, then the private constructor. bind
 * checks the four children in turn and the constructor only stores them, so a built binding never
 * holds a missing view.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ir.galvolia.sepehr.R;

/**
 * Typed handles to the views of activity_html_content, a CoordinatorLayout root. Only bind creates
 * instances, and only after every child is found.
 */
public final class ActivityHtmlContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityHtmlContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull TextView textContent, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.textContent = textContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_html_content, parent, false);
    if (attachToParent) {
      // parent must be non-null only when attaching; the child is added after inflation, with
      // params already built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlContentBinding bind(@NonNull View rootView) {
    int id;
    // break missingId leaves the block with id pointing at the view that was not found. Falling
    // out of the block is the only path to the exception below.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The same toolbar id is bound by the city-selection binding. Lookups are limited to this
      // rootView's subtree, so ids reused across layouts do not clash.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityHtmlContentBinding((CoordinatorLayout) rootView, progressBar, scrollView,
          textContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers need no handler, and a layout lacking the
    // view fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
