/*
 * Binds the two ColoredNumberPicker children of the dialog_time_picker layout to final fields next
 * to its LinearLayout root. bind looks up pickerHour and then pickerMinute via yc1.c. If either is
 * null, its resource name goes to e90.f and null is returned; inflate reuses bind after building
 * the layout.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ir.galvolia.sepehr.R;
import ir.galvolia.sepehr.ui.components.view.calendar.picker.component.ColoredNumberPicker;

import unnamed.e90;
import unnamed.yc1;

public final class DialogTimePickerBinding {
    public final ColoredNumberPicker pickerHour;
    public final ColoredNumberPicker pickerMinute;
    private final LinearLayout rootView;

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogTimePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private DialogTimePickerBinding(LinearLayout rootView, ColoredNumberPicker pickerHour, ColoredNumberPicker pickerMinute) {
        this.rootView = rootView;
        this.pickerHour = pickerHour;
        this.pickerMinute = pickerMinute;
    }

    public static DialogTimePickerBinding bind(View rootView) {
        // Tracks the id being fetched, so when only pickerMinute is missing, pickerMinute is the
        // one named in the message.
        int id = R.id.pickerHour;
        ColoredNumberPicker coloredNumberPicker = (ColoredNumberPicker) yc1.c(R.id.pickerHour, rootView);
        if (coloredNumberPicker != null) {
            id = R.id.pickerMinute;
            ColoredNumberPicker coloredNumberPicker2 = (ColoredNumberPicker) yc1.c(R.id.pickerMinute, rootView);
            if (coloredNumberPicker2 != null) {
                // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
                return new DialogTimePickerBinding((LinearLayout) rootView, coloredNumberPicker, coloredNumberPicker2);
            }
        }
        e90.f("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static DialogTimePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.dialog_time_picker, parent, false);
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
