/*
 * Collects a mobile number, asks LoginViewModel to start a password reset, and on success opens
 * OtpActivity in forgot-password mode. Button clicks feed the view model, and two LiveData
 * observers drive the screen. One shows the spinner and error toasts from the shared login state,
 * and the other reacts to the forgot-password result event. The number passed on is read again
 * from the input field when the event arrives, not taken from the event.
 */
package ir.galvolia.sepehr.ui.features.auth.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.databinding.ActivityForgotPasswordBinding
import ir.galvolia.sepehr.ui.features.auth.data.factory.LoginViewModelFactory
import ir.galvolia.sepehr.ui.features.auth.data.model.LoginUiState
import ir.galvolia.sepehr.ui.features.auth.data.repository.LoginRepository
import ir.galvolia.sepehr.ui.features.auth.presentation.viewmodel.LoginViewModel

class ForgotPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding
    // LoginViewModel provides the loading/error state and the forgot-password result event.
    private val viewModel: LoginViewModel by viewModels {
        // The cast requires App to be the application class; otherwise building the view model
        // throws ClassCastException.
        LoginViewModelFactory(LoginRepository((application as App).guestApiService))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEdgeToEdgePadding(binding.root, false)

        binding.btnSubmit.setOnClickListener {
            // Trimming first means input of only spaces counts as empty and gets the toast instead
            // of a request.
            val mobile = binding.etMobile.text.toString().trim()
            if (mobile.isNotEmpty()) {
                viewModel.forgotPassword(mobile)
            } else {
                Toast.makeText(this, "لطفا شماره موبایل را وارد کنید", Toast.LENGTH_SHORT).show()
            }
        }

        setupObservers()
    }

    private fun setupObservers() {
        viewModel.loginResult.observe(this) { state ->
            binding.loadingIndicator.visibility = if (state is LoginUiState.Loading) View.VISIBLE else View.GONE

            if (state is LoginUiState.Error) {
                // Only Error states show a message; the spinner line above hides the indicator for
                // every state other than Loading.
                Toast.makeText(this, state.errorMessage, Toast.LENGTH_LONG).show()
            }
        }

        // On success, continue to OTP verification with the entered mobile number.
        viewModel.forgotPasswordResult.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                 // Comparing with true means null or false content does nothing.
                 val intent = Intent(this, OtpActivity::class.java)
                 // If the user edits the field while the request runs, the edited number is the
                 // one sent on.
                 val mobile = binding.etMobile.text.toString().trim()
                 intent.putExtra("MOBILE", mobile)
                 // OtpActivity receives the number under MOBILE and this flow's label under
                 // SOURCE.
                 intent.putExtra("SOURCE", "FORGOT_PASSWORD")
                 startActivity(intent)
                 // Finishing removes this screen from the back stack, so pressing back on the OTP
                 // screen does not return here.
                 finish()
            }
        }
    }
}
