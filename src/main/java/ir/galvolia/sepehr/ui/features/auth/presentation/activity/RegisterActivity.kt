/*
 * Collects a mobile number and a password entered twice, checks them locally, then asks
 * RegisterViewModel to register and send an OTP. Results come back as events on
 * registrationResult. Loading locks the form, Success unlocks it and opens OtpActivity with the
 * number, and Error unlocks it and shows a dialog. onCreate must inflate the binding before the
 * listeners and the observer use it.
 */
package ir.galvolia.sepehr.ui.features.auth.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.databinding.ActivityRegisterBinding
import ir.galvolia.sepehr.ui.features.auth.data.factory.RegisterViewModelFactory
import ir.galvolia.sepehr.ui.features.auth.data.repository.RegisterRepository
import ir.galvolia.sepehr.ui.features.auth.presentation.viewmodel.RegisterUiState
import ir.galvolia.sepehr.ui.features.auth.presentation.viewmodel.RegisterViewModel

class RegisterActivity : BaseActivity() {

    private lateinit var binding: ActivityRegisterBinding

    /**
     * The lambda runs on first access of registerViewModel. The cast assumes the application class
     * is App and throws otherwise.
     */
    private val registerViewModel: RegisterViewModel by viewModels {
        val repository = RegisterRepository((application as App).guestApiService)
        RegisterViewModelFactory(repository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEdgeToEdgePadding(binding.root, false)

        setupClickListeners()
        observeViewModel()
    }

    private fun setupClickListeners() {
        // Inputs are trimmed before validation, so a password with leading or trailing spaces is
        // checked and sent without them. Nothing is sent if validation fails.
        binding.btnRegister.setOnClickListener {
            val mobile = binding.etRegisterMobileNumber.text.toString().trim()
            val pass = binding.etRegisterPassword.text.toString().trim()
            val confirmPass = binding.etRegisterConfirmPassword.text.toString().trim()

            if (validateInputs(mobile, pass, confirmPass)) {
                registerViewModel.registerAndSendOtp(mobile, pass, confirmPass)
            }
        }

        binding.btnGoToLogin.setOnClickListener {
            // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already lower in the back stack
            // instead of stacking a new one, and finish() removes this screen.
            val intent = Intent(this, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * Clears all three field errors first, then stops at the first failing check, so at most one
     * error shows at a time. Only emptiness of the mobile is checked. Example: pass "abc" sets
     * only the length error on the password field, while pass "abcdef" with confirm "abcdeg" sets
     * the mismatch error on the confirm field.
     */
    private fun validateInputs(mobile: String, pass: String, confirmPass: String): Boolean {
        binding.tilRegisterMobileNumber.error = null
        binding.tilRegisterPassword.error = null
        binding.tilRegisterConfirmPassword.error = null

        if (mobile.isEmpty()) {
            binding.tilRegisterMobileNumber.error = "شماره موبایل الزامی است"
            return false
        }
        if (pass.isEmpty()) {
            binding.tilRegisterPassword.error = "رمز عبور الزامی است"
            return false
        }
        if (pass.length < 6) {
            binding.tilRegisterPassword.error = "رمز عبور باید حداقل ۶ کاراکتر باشد"
            return false
        }
        if (confirmPass.isEmpty()) {
            binding.tilRegisterConfirmPassword.error = "تکرار رمز عبور الزامی است"
            return false
        }
        if (pass != confirmPass) {
            binding.tilRegisterConfirmPassword.error = "رمز عبور و تکرار آن یکسان نیستند"
            return false
        }
        return true
    }

    private fun observeViewModel() {
        // A state is handled only when getContentIfNotHandled returns non-null; a null result
        // skips the event entirely.
        registerViewModel.registrationResult.observe(this) { event ->
            event.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is RegisterUiState.Loading -> {
                        binding.progressBarRegister.visibility = View.VISIBLE
                        // The button and the mobile field stay disabled from Loading until Success
                        // or Error, which blocks repeated submissions and a changed number in between.
                        binding.btnRegister.isEnabled = false
                        binding.etRegisterMobileNumber.isEnabled = false
                    }
                    is RegisterUiState.Success -> {
                        binding.progressBarRegister.visibility = View.GONE
                        binding.btnRegister.isEnabled = true
                        binding.etRegisterMobileNumber.isEnabled = true

                        Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()

                        // ✅ منتقل کردن کاربر به OTP
                        val mobile = binding.etRegisterMobileNumber.text.toString().trim()
                        val intent = Intent(this, OtpActivity::class.java).apply {
                            putExtra("MOBILE", mobile)
                            putExtra("SOURCE", "REGISTER")
                        }
                        // This activity is not finished, so going back from OtpActivity returns to
                        // the filled form.
                        startActivity(intent)
                    }
                    is RegisterUiState.Error -> {
                        binding.progressBarRegister.visibility = View.GONE
                        binding.btnRegister.isEnabled = true
                        binding.etRegisterMobileNumber.isEnabled = true
                        // The field and button are re-enabled before the dialog, so the user can
                        // correct the input and resubmit.
                        showErrorDialog(state.errorMessage)
                    }
                }
            }
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        // The dialog's single button only dismisses it, and the form keeps what was entered.
        AlertDialog.Builder(this)
            .setTitle("خطای ثبت نام")
            .setMessage(errorMessage)
            .setPositiveButton("باشه") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
