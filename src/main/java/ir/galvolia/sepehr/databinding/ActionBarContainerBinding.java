/*
 * Holds the children of the action_bar_container layout, three AppCompatButtons and three
 * TwoLinesTextViews under a ConstraintLayout root, in final fields. inflate builds the layout and
 * hands it to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * fetches each child through yc1.c in a fixed order and constructs the holder only when every
 * result is non-null. Otherwise it passes a message naming the missing id to e90.f and returns
 * null.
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

public final class ActionBarContainerBinding {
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
     * Shortcut with a null parent and attachToParent false, so the addView branch below is skipped
     * and the returned root stays detached.
     */
    public static ActionBarContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private ActionBarContainerBinding(ConstraintLayout rootView, AppCompatButton negativeButton, TwoLinesTextView negativeTwoLineTextView, AppCompatButton positiveButton, TwoLinesTextView positiveTwoLineTextView, AppCompatButton todayButton, TwoLinesTextView todayTwoLineTextView) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.negativeTwoLineTextView = negativeTwoLineTextView;
        this.positiveButton = positiveButton;
        this.positiveTwoLineTextView = positiveTwoLineTextView;
        this.todayButton = todayButton;
        this.todayTwoLineTextView = todayTwoLineTextView;
    }

    public static ActionBarContainerBinding bind(View rootView) {
        // id always holds the id being looked up, so a null result leaves the message at the end
        // naming that view. For example, if todayButton is absent, id is R.id.todayButton when
        // control falls through.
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
                                // Reached only when all six lookups are non-null; rootView must
                                // itself be a ConstraintLayout or this cast throws
                                // ClassCastException.
                                return new ActionBarContainerBinding((ConstraintLayout) rootView, appCompatButton, twoLinesTextView, appCompatButton2, twoLinesTextView2, appCompatButton3, twoLinesTextView3);
                            }
                        }
                    }
                }
            }
        }
        e90.f("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static ActionBarContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while attachToRoot
        // false defers attaching to the explicit addView below.
        View rootView = inflater.inflate(R.layout.action_bar_container, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the same root as getRoot, typed as a plain View.
     */
    public View getRoot_2() {
        return getRoot();
    }
}
