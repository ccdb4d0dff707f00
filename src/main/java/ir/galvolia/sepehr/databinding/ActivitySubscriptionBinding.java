/*
 * Holds the views of the activity_subscription layout as final fields: the app bar, toolbar,
 * purchase button, progress bar, three RecyclerViews and three TextViews. inflate builds the
 * layout and delegates to bind, which may also wrap an existing root. Lookups go through yc1.c in
 * a fixed order and stop at the first null, after which a message naming that id goes to e90.f and
 * null is returned. The root ConstraintLayout is stored twice, as rootView and as
 * coordinatorLayout.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ir.galvolia.sepehr.R;

import unnamed.e90;
import unnamed.yc1;

public final class ActivitySubscriptionBinding {
    public final AppBarLayout appBar;
    public final MaterialButton btnPurchase;
    /**
     * Not looked up as a child: bind fills it with the root view itself, so it is the same object
     * that getRoot returns.
     */
    public final ConstraintLayout coordinatorLayout;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final RecyclerView rvDurations;
    public final RecyclerView rvFeatures;
    public final RecyclerView rvPlans;
    public final Toolbar toolbar;
    public final TextView txtLimits;
    public final TextView txtPlanDescDetail;
    public final TextView txtPlanTitleDetail;

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Detached variant: null parent and attachToParent false, so no addView call happens.
     */
    public static ActivitySubscriptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private ActivitySubscriptionBinding(ConstraintLayout rootView, AppBarLayout appBar, MaterialButton btnPurchase, ConstraintLayout coordinatorLayout, ProgressBar progressBar, RecyclerView rvDurations, RecyclerView rvFeatures, RecyclerView rvPlans, Toolbar toolbar, TextView txtLimits, TextView txtPlanDescDetail, TextView txtPlanTitleDetail) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnPurchase = btnPurchase;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.rvDurations = rvDurations;
        this.rvFeatures = rvFeatures;
        this.rvPlans = rvPlans;
        this.toolbar = toolbar;
        this.txtLimits = txtLimits;
        this.txtPlanDescDetail = txtPlanDescDetail;
        this.txtPlanTitleDetail = txtPlanTitleDetail;
    }

    public static ActivitySubscriptionBinding bind(View rootView) {
        // Two trackers are used: id covers appBar and btnPurchase, and innerId covers the lookups
        // after them. Each ends up naming the view whose lookup failed.
        int id = R.id.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) yc1.c(R.id.appBar, rootView);
        if (appBarLayout != null) {
            id = R.id.btnPurchase;
            MaterialButton materialButton = (MaterialButton) yc1.c(R.id.btnPurchase, rootView);
            if (materialButton != null) {
                int innerId = R.id.progressBar;
                // The cast happens after the first two lookups succeed and before progressBar is
                // fetched, so a root that is not a ConstraintLayout throws ClassCastException here
                // instead of reaching an error message.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                ProgressBar progressBar = (ProgressBar) yc1.c(R.id.progressBar, rootView);
                if (progressBar != null) {
                    innerId = R.id.rvDurations;
                    RecyclerView recyclerView = (RecyclerView) yc1.c(R.id.rvDurations, rootView);
                    if (recyclerView != null) {
                        innerId = R.id.rvFeatures;
                        RecyclerView recyclerView2 = (RecyclerView) yc1.c(R.id.rvFeatures, rootView);
                        if (recyclerView2 != null) {
                            innerId = R.id.rvPlans;
                            RecyclerView recyclerView3 = (RecyclerView) yc1.c(R.id.rvPlans, rootView);
                            if (recyclerView3 != null) {
                                innerId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) yc1.c(R.id.toolbar, rootView);
                                if (toolbar != null) {
                                    innerId = R.id.txtLimits;
                                    TextView textView = (TextView) yc1.c(R.id.txtLimits, rootView);
                                    if (textView != null) {
                                        innerId = R.id.txtPlanDescDetail;
                                        TextView textView2 = (TextView) yc1.c(R.id.txtPlanDescDetail, rootView);
                                        if (textView2 != null) {
                                            innerId = R.id.txtPlanTitleDetail;
                                            TextView textView3 = (TextView) yc1.c(R.id.txtPlanTitleDetail, rootView);
                                            if (textView3 != null) {
                                                // Reached only when all ten child lookups are
                                                // non-null; the one root object fills both the
                                                // rootView and coordinatorLayout parameters.
                                                return new ActivitySubscriptionBinding(constraintLayout, appBarLayout, materialButton, constraintLayout, progressBar, recyclerView, recyclerView2, recyclerView3, toolbar, textView, textView2, textView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Failure path for progressBar onward. For example, a missing rvPlans leaves
                // innerId at R.id.rvPlans, so that resource name is reported.
                e90.f("Missing required view with ID: ".concat(rootView.getResources().getResourceName(innerId)));
                return null;
            }
        }
        // Failure path for appBar or btnPurchase only, since any later failure has already
        // returned above.
        e90.f("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static ActivitySubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false; attaching is left to
        // the addView call when attachToParent is true.
        View rootView = inflater.inflate(R.layout.activity_subscription, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Same root as getRoot, typed as View.
     */
    public View getRoot_2() {
        return getRoot();
    }
}
