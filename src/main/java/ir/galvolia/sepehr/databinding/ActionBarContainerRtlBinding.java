/*
 * Holds the children of the action_bar_container_rtl layout, three AppCompatButtons and three
 * TwoLinesTextViews under a ConstraintLayout root, in final fields. It matches
 * ActionBarContainerBinding in fields and lookup order and differs only in the layout resource it
 * inflates. inflate creates the view tree and defers to bind, which queries yc1.c for each id in
 * turn. The holder is constructed only when none of these results is null; on the first null, bind
 * sends the missing view's resource name to e90.f and returns null.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.galvolia.sepehr.R;
import ir.galvolia.sepehr.ui.components.view.calendar.picker.component.TwoLinesTextView;

import unnamed.e90;
import unnamed.yc1;

public final class ActionBarContainerRtlBinding {
    public final AppCompatButton negativeButton;
    public final TwoLinesTextView negativeTwoLineTextView;
    public final AppCompatButton positiveButton;
    public final TwoLinesTextView positiveTwoLineTextView;
    private final ConstraintLayout rootView;
    public final AppCompatButton todayButton;
    public final TwoLinesTextView todayTwoLineTextView;

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Produces a detached root: the parent is null and attachToParent is false, so addView is
     * never reached.
     */
    public static ActionBarContainerRtlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private ActionBarContainerRtlBinding(ConstraintLayout rootView, AppCompatButton negativeButton, TwoLinesTextView negativeTwoLineTextView, AppCompatButton positiveButton, TwoLinesTextView positiveTwoLineTextView, AppCompatButton todayButton, TwoLinesTextView todayTwoLineTextView) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.negativeTwoLineTextView = negativeTwoLineTextView;
        this.positiveButton = positiveButton;
        this.positiveTwoLineTextView = positiveTwoLineTextView;
        this.todayButton = todayButton;
        this.todayTwoLineTextView = todayTwoLineTextView;
    }

    public static ActionBarContainerRtlBinding bind(View rootView) {
        // id is reassigned before every lookup. If, say, positiveTwoLineTextView is missing, id is
        // R.id.positiveTwoLineTextView when the message is built.
        int id = R.id.negativeButton;
        AppCompatButton appCompatButton = (AppCompatButton) yc1.c(R.id.negativeButton, rootView);
        if (appCompatButton != null) {
            id = R.id.negativeTwoLineTextView;
            TwoLinesTextView twoLinesTextView = (TwoLinesTextView) yc1.c(R.id.negativeTwoLineTextView, rootView);
            if (twoLinesTextView != null) {
                id = R.id.positiveButton;
                AppCompatButton appCompatButton2 = (AppCompatButton) yc1.c(R.id.positiveButton, rootView);
                if (appCompatButton2 != null) {
                    id = R.id.positiveTwoLineTextView;
                    TwoLinesTextView twoLinesTextView2 = (TwoLinesTextView) yc1.c(R.id.positiveTwoLineTextView, rootView);
                    if (twoLinesTextView2 != null) {
                        id = R.id.todayButton;
                        AppCompatButton appCompatButton3 = (AppCompatButton) yc1.c(R.id.todayButton, rootView);
                        if (appCompatButton3 != null) {
                            id = R.id.todayTwoLineTextView;
                            TwoLinesTextView twoLinesTextView3 = (TwoLinesTextView) yc1.c(R.id.todayTwoLineTextView, rootView);
                            if (twoLinesTextView3 != null) {
                                // Runs only after all six lookups succeed; a root of any type
                                // other than ConstraintLayout makes this cast throw
                                // ClassCastException.
                                return new ActionBarContainerRtlBinding((ConstraintLayout) rootView, appCompatButton, twoLinesTextView, appCompatButton2, twoLinesTextView2, appCompatButton3, twoLinesTextView3);
                            }
                        }
                    }
                }
            }
        }
        e90.f("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static ActionBarContainerRtlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can produce matching layout params; attachment
        // happens solely through the addView call when attachToParent is true.
        View rootView = inflater.inflate(R.layout.action_bar_container_rtl, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Same object as getRoot, exposed as a View.
     */
    public View getRoot_2() {
        return getRoot();
    }
}
