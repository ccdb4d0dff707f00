/*
 * Holds typed references to the views of the activity_register layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout with one of the inflate overloads,
 * both of which end in bind, or passes an existing root view straight to bind. bind looks up ten
 * required children by id and builds the holder only when all are found. Otherwise it throws an
 * exception naming the first missing id. Every field is final and set once in the private
 * constructor, so a holder keeps pointing at one fixed view tree.
 */
package ir.galvolia.sepehr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.galvolia.sepehr.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoToLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextInputEditText etRegisterConfirmPassword;

  @NonNull
  public final TextInputEditText etRegisterMobileNumber;

  @NonNull
  public final TextInputEditText etRegisterPassword;

  @NonNull
  public final ProgressBar progressBarRegister;

  @NonNull
  public final TextInputLayout tilRegisterConfirmPassword;

  @NonNull
  public final TextInputLayout tilRegisterMobileNumber;

  @NonNull
  public final TextInputLayout tilRegisterPassword;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGoToLogin,
      @NonNull Button btnRegister, @NonNull TextInputEditText etRegisterConfirmPassword,
      @NonNull TextInputEditText etRegisterMobileNumber,
      @NonNull TextInputEditText etRegisterPassword, @NonNull ProgressBar progressBarRegister,
      @NonNull TextInputLayout tilRegisterConfirmPassword,
      @NonNull TextInputLayout tilRegisterMobileNumber,
      @NonNull TextInputLayout tilRegisterPassword, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnGoToLogin = btnGoToLogin;
    this.btnRegister = btnRegister;
    this.etRegisterConfirmPassword = etRegisterConfirmPassword;
    this.etRegisterMobileNumber = etRegisterMobileNumber;
    this.etRegisterPassword = etRegisterPassword;
    this.progressBarRegister = progressBarRegister;
    this.tilRegisterConfirmPassword = tilRegisterConfirmPassword;
    this.tilRegisterMobileNumber = tilRegisterMobileNumber;
    this.tilRegisterPassword = tilRegisterPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done by hand below. This way bind gets the inflated view rather than the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A caller that passes true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup returns null and the block is left, id still holds
    // the id of the missing view.
    int id;
    // A break skips the return below and drops through to the throw after the block. The block
    // only completes by returning, once every lookup has succeeded.
    missingId: {
      id = R.id.btnGoToLogin;
      // The lookups run in this fixed order and stop at the first null. If, for example, both
      // btnGoToLogin and toolbar are absent, only btnGoToLogin is reported.
      Button btnGoToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.etRegisterConfirmPassword;
      TextInputEditText etRegisterConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etRegisterMobileNumber;
      TextInputEditText etRegisterMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterMobileNumber == null) {
        break missingId;
      }

      id = R.id.etRegisterPassword;
      TextInputEditText etRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.progressBarRegister;
      ProgressBar progressBarRegister = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegister == null) {
        break missingId;
      }

      id = R.id.tilRegisterConfirmPassword;
      TextInputLayout tilRegisterConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilRegisterMobileNumber;
      TextInputLayout tilRegisterMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterMobileNumber == null) {
        break missingId;
      }

      id = R.id.tilRegisterPassword;
      TextInputLayout tilRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; the root cast happens last.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnGoToLogin, btnRegister,
          etRegisterConfirmPassword, etRegisterMobileNumber, etRegisterPassword,
          progressBarRegister, tilRegisterConfirmPassword, tilRegisterMobileNumber,
          tilRegisterPassword, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name. A missing btnRegister, for
    // example, gives a name ending in id/btnRegister, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
