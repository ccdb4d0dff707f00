/*
 * Binds the forgot-password screen: a mobile-number field inside its TextInputLayout, a submit
 * button and a loading indicator, all required. inflate creates the view tree and passes its root
 * to bind. bind resolves the four children by id and returns a binding only when every one exists;
 * otherwise it throws with the missing id's resource name.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.galvolia.sepehr.R;

/**
 * Typed handles to the views of activity_forgot_password, a ScrollView root. Only bind creates
 * instances, and only after every child is found.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextInputLayout tilMobileNumber;

  /**
   * Private, so instances exist only through bind and every field is known to be non-null.
   */
  private ActivityForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSubmit, @NonNull TextInputEditText etMobile,
      @NonNull ProgressBar loadingIndicator, @NonNull TextInputLayout tilMobileNumber) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etMobile = etMobile;
    this.loadingIndicator = loadingIndicator;
    this.tilMobileNumber = tilMobileNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as the one-argument overload passes, the root's layout_ attributes have
    // no parent to build params from and are dropped.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, so only the first missing id is reported even when
    // several are absent.
    missingId: {
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etMobile;
      TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tilMobileNumber;
      TextInputLayout tilMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilMobileNumber == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((ScrollView) rootView, btnSubmit, etMobile,
          loadingIndicator, tilMobileNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
