/*
 * Gives typed access to the views of the dialog_support_request layout: two TextInputEditText
 * fields, their TextInputLayout counterparts and a TextView, under a LinearLayout root. inflate
 * creates the layout and passes it to bind, which fetches the five children through yc1.c in
 * order. The holder is built only if none of them is null. The first null sends a message with
 * that view's resource name to e90.f and yields null.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.galvolia.sepehr.R;

import unnamed.e90;
import unnamed.yc1;

public final class DialogSupportRequestBinding {
    private final LinearLayout rootView;
    public final TextInputEditText etSupportMessage;
    public final TextInputEditText etSupportMobile;
    public final TextInputLayout tilSupportMessage;
    public final TextInputLayout tilSupportMobile;
    public final TextView tvDialogMessage;

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Creates a detached root: no parent is given and attachToParent is false.
     */
    public static DialogSupportRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private DialogSupportRequestBinding(LinearLayout rootView, TextInputEditText etSupportMessage, TextInputEditText etSupportMobile, TextInputLayout tilSupportMessage, TextInputLayout tilSupportMobile, TextView tvDialogMessage) {
        this.rootView = rootView;
        this.etSupportMessage = etSupportMessage;
        this.etSupportMobile = etSupportMobile;
        this.tilSupportMessage = tilSupportMessage;
        this.tilSupportMobile = tilSupportMobile;
        this.tvDialogMessage = tvDialogMessage;
    }

    public static DialogSupportRequestBinding bind(View rootView) {
        // id is reassigned before each lookup so that, for instance, a missing tilSupportMobile
        // leaves R.id.tilSupportMobile to be reported.
        int id = R.id.etSupportMessage;
        TextInputEditText textInputEditText = (TextInputEditText) yc1.c(R.id.etSupportMessage, rootView);
        if (textInputEditText != null) {
            id = R.id.etSupportMobile;
            TextInputEditText textInputEditText2 = (TextInputEditText) yc1.c(R.id.etSupportMobile, rootView);
            if (textInputEditText2 != null) {
                id = R.id.tilSupportMessage;
                TextInputLayout textInputLayout = (TextInputLayout) yc1.c(R.id.tilSupportMessage, rootView);
                if (textInputLayout != null) {
                    id = R.id.tilSupportMobile;
                    TextInputLayout textInputLayout2 = (TextInputLayout) yc1.c(R.id.tilSupportMobile, rootView);
                    if (textInputLayout2 != null) {
                        id = R.id.tvDialogMessage;
                        TextView textView = (TextView) yc1.c(R.id.tvDialogMessage, rootView);
                        if (textView != null) {
                            // The root must be a LinearLayout; any other type makes this cast
                            // throw ClassCastException.
                            return new DialogSupportRequestBinding((LinearLayout) rootView, textInputEditText, textInputEditText2, textInputLayout, textInputLayout2, textView);
                        }
                    }
                }
            }
        }
        e90.f("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static DialogSupportRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false returns the layout's own root, which is
        // attached only when attachToParent is set.
        View rootView = inflater.inflate(R.layout.dialog_support_request, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the getRoot view, typed as View.
     */
    public View getRoot_2() {
        return getRoot();
    }
}
