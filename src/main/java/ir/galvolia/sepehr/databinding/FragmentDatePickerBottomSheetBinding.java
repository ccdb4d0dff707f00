/*
 * Collects the nine child views of the fragment_date_picker_bottom_sheet layout into final fields
 * beside its ConstraintLayout root: a PrimeCalendarView, a FloatingActionButton, three ViewStubs,
 * two AppCompatImageViews, a CircularRevealFrameLayout and a FrameLayout. inflate builds the
 * layout and then calls bind, and bind can also wrap a root inflated elsewhere. bind fetches each
 * child through yc1.c in a fixed order. The holder is created only when all nine are non-null;
 * otherwise the resource name of the first missing id is sent to e90.f and null is returned.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.galvolia.sepehr.R;
import ir.galvolia.sepehr.ui.components.view.calendar.PrimeCalendarView;

import unnamed.e90;
import unnamed.yc1;

public final class FragmentDatePickerBottomSheetBinding {
    /**
     * Set once in bind; being final, it keeps referring to the stub object itself even after the
     * stub is inflated and removed from its parent.
     */
    public final ViewStub actionBarViewStub;
    public final PrimeCalendarView calendarView;
    public final AppCompatImageView cardBackgroundImageView;
    public final CircularRevealFrameLayout circularRevealFrameLayout;
    public final FloatingActionButton fab;
    public final ViewStub gotoViewStub;
    private final ConstraintLayout rootView;
    public final AppCompatImageView selectionBarBackgroundImageView;
    public final FrameLayout selectionBarLayout;
    public final ViewStub selectionBarViewStub;

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Detached variant: parent is null and attachToParent is false, so nothing is added to a
     * parent.
     */
    public static FragmentDatePickerBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private FragmentDatePickerBottomSheetBinding(ConstraintLayout rootView, ViewStub actionBarViewStub, PrimeCalendarView calendarView, AppCompatImageView cardBackgroundImageView, CircularRevealFrameLayout circularRevealFrameLayout, FloatingActionButton fab, ViewStub gotoViewStub, AppCompatImageView selectionBarBackgroundImageView, FrameLayout selectionBarLayout, ViewStub selectionBarViewStub) {
        this.rootView = rootView;
        this.actionBarViewStub = actionBarViewStub;
        this.calendarView = calendarView;
        this.cardBackgroundImageView = cardBackgroundImageView;
        this.circularRevealFrameLayout = circularRevealFrameLayout;
        this.fab = fab;
        this.gotoViewStub = gotoViewStub;
        this.selectionBarBackgroundImageView = selectionBarBackgroundImageView;
        this.selectionBarLayout = selectionBarLayout;
        this.selectionBarViewStub = selectionBarViewStub;
    }

    public static FragmentDatePickerBottomSheetBinding bind(View rootView) {
        // id follows the lookup in progress. For example, if selectionBarLayout is missing, id
        // equals R.id.selectionBarLayout when control reaches the message below.
        int id = R.id.actionBarViewStub;
        ViewStub viewStub = (ViewStub) yc1.c(R.id.actionBarViewStub, rootView);
        if (viewStub != null) {
            id = R.id.calendarView;
            PrimeCalendarView primeCalendarView = (PrimeCalendarView) yc1.c(R.id.calendarView, rootView);
            if (primeCalendarView != null) {
                id = R.id.cardBackgroundImageView;
                AppCompatImageView appCompatImageView = (AppCompatImageView) yc1.c(R.id.cardBackgroundImageView, rootView);
                if (appCompatImageView != null) {
                    id = R.id.circularRevealFrameLayout;
                    CircularRevealFrameLayout circularRevealFrameLayout = (CircularRevealFrameLayout) yc1.c(R.id.circularRevealFrameLayout, rootView);
                    if (circularRevealFrameLayout != null) {
                        id = R.id.fab;
                        FloatingActionButton floatingActionButton = (FloatingActionButton) yc1.c(R.id.fab, rootView);
                        if (floatingActionButton != null) {
                            id = R.id.gotoViewStub;
                            ViewStub viewStub2 = (ViewStub) yc1.c(R.id.gotoViewStub, rootView);
                            if (viewStub2 != null) {
                                id = R.id.selectionBarBackgroundImageView;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) yc1.c(R.id.selectionBarBackgroundImageView, rootView);
                                if (appCompatImageView2 != null) {
                                    id = R.id.selectionBarLayout;
                                    FrameLayout frameLayout = (FrameLayout) yc1.c(R.id.selectionBarLayout, rootView);
                                    if (frameLayout != null) {
                                        id = R.id.selectionBarViewStub;
                                        ViewStub viewStub3 = (ViewStub) yc1.c(R.id.selectionBarViewStub, rootView);
                                        if (viewStub3 != null) {
                                            // Needs every lookup to be non-null and rootView to be
                                            // a ConstraintLayout, or the cast throws
                                            // ClassCastException.
                                            return new FragmentDatePickerBottomSheetBinding((ConstraintLayout) rootView, viewStub, primeCalendarView, appCompatImageView, circularRevealFrameLayout, floatingActionButton, viewStub2, appCompatImageView2, frameLayout, viewStub3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the nine null checks; getResourceName makes the message show the
        // resource's full name rather than the raw int id.
        e90.f("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static FragmentDatePickerBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here, because attachToRoot is false;
        // attaching happens in the addView call below when attachToParent is true.
        View rootView = inflater.inflate(R.layout.fragment_date_picker_bottom_sheet, parent, false);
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
