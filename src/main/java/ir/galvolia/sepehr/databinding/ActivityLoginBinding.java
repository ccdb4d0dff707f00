/*
 * Binds the login screen's eleven required views. These are the mobile and password fields with
 * their TextInputLayouts, the login, forgot-password and go-to-register buttons, two mode buttons
 * with the toggle group, and a loading indicator. inflate builds the ScrollView tree and hands its
 * root to bind. bind resolves every child by id in field order and calls the private constructor
 * only when all eleven exist. A missing child aborts the whole binding with an exception naming
 * its id, so a binding in hand never has a null field.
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
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.galvolia.sepehr.R;

/**
 * Typed handles to the views of activity_login, a ScrollView root. Only bind creates instances,
 * and only after every child is found.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Public final fields: callers read the views directly, and the references never change after
   * bind.
   */
  @NonNull
  public final MaterialButton btnForgotPassword;

  @NonNull
  public final MaterialButton btnGoToRegister;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnModeOtp;

  @NonNull
  public final MaterialButton btnModePassword;

  @NonNull
  public final TextInputEditText editTextMobile;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final MaterialButtonToggleGroup toggleLoginMode;

  /**
   * Parameters follow the order of the fields and bind passes them in that same order, so adding a
   * view means changing both places.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnForgotPassword, @NonNull MaterialButton btnGoToRegister,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnModeOtp,
      @NonNull MaterialButton btnModePassword, @NonNull TextInputEditText editTextMobile,
      @NonNull TextInputEditText editTextPassword, @NonNull ProgressBar loadingIndicator,
      @NonNull TextInputLayout tilMobile, @NonNull TextInputLayout tilPassword,
      @NonNull MaterialButtonToggleGroup toggleLoginMode) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnGoToRegister = btnGoToRegister;
    this.btnLogin = btnLogin;
    this.btnModeOtp = btnModeOtp;
    this.btnModePassword = btnModePassword;
    this.editTextMobile = editTextMobile;
    this.editTextPassword = editTextPassword;
    this.loadingIndicator = loadingIndicator;
    this.tilMobile = tilMobile;
    this.tilPassword = tilPassword;
    this.toggleLoginMode = toggleLoginMode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fixed false keeps the returned View the layout's ScrollView. With true the inflater
    // would return parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups. The first null leaves the block with id unchanged, so once one view is
    // missing the later views are never looked up.
    missingId: {
      id = R.id.btnForgotPassword;
      MaterialButton btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnGoToRegister;
      MaterialButton btnGoToRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToRegister == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnModeOtp;
      MaterialButton btnModeOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnModeOtp == null) {
        break missingId;
      }

      id = R.id.btnModePassword;
      MaterialButton btnModePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnModePassword == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      TextInputEditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // Last lookup; getting past it means all eleven views are non-null.
      id = R.id.toggleLoginMode;
      MaterialButtonToggleGroup toggleLoginMode = ViewBindings.findChildViewById(rootView, id);
      if (toggleLoginMode == null) {
        break missingId;
      }

      // Every argument is a local from the block above, already checked non-null. The ScrollView
      // cast is the only remaining way for bind to fail.
      return new ActivityLoginBinding((ScrollView) rootView, btnForgotPassword, btnGoToRegister,
          btnLogin, btnModeOtp, btnModePassword, editTextMobile, editTextPassword, loadingIndicator,
          tilMobile, tilPassword, toggleLoginMode);
    }
    // The name is resolved only on failure, so successful binds pay nothing for the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
