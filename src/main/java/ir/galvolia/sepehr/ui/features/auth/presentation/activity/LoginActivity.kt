/*
 * Login screen that takes a mobile number and either signs in with a password or asks for an SMS
 * code, depending on which toggle button is checked. Button clicks check the input and call the
 * view model. Two LiveData observers react to the results. loginResult drives the loading
 * indicator; on success it stores the session and coordinate in AppPreferences and moves on to
 * MainActivity, and its other states show dialogs or toasts. otpSentResult opens OtpActivity.
 * onCreate must assign binding and prefs before the listeners and observers that use them are set
 * up.
 */
package ir.galvolia.sepehr.ui.features.auth.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.databinding.ActivityLoginBinding
import ir.galvolia.sepehr.ui.features.auth.data.factory.LoginViewModelFactory
import ir.galvolia.sepehr.ui.features.auth.data.model.LoginUiState
import ir.galvolia.sepehr.ui.features.auth.data.repository.LoginRepository
import ir.galvolia.sepehr.ui.features.auth.presentation.viewmodel.LoginViewModel
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * صفحه ورود به حساب کاربری.
 */
class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var prefs: AppPreferences

    /**
     * The viewModels delegate is lazy, so the factory and repository are built on first access and
     * the view model is kept across configuration changes. The cast needs the application class to
     * be App.
     */
    private val viewModel: LoginViewModel by viewModels {
        LoginViewModelFactory(
            LoginRepository((application as App).guestApiService)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdgePadding(binding.root, false)

        prefs = AppPreferences(this)

        setupClickListeners()
        setupModeToggle()
        setupObservers()
    }

    private fun setupModeToggle() {
        // The listener fires for the button being unchecked as well as the one being checked, so
        // only the isChecked event changes the UI.
        binding.toggleLoginMode.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                if (checkedId == R.id.btnModeOtp) {
                    // حالت ورود با پیامک: مخفی کردن فیلد رمز عبور
                    binding.tilPassword.visibility = View.GONE
                    binding.btnLogin.text = getString(R.string.login_with_otp)
                } else {
                    // حالت ورود با رمز عبور: نمایش فیلد رمز عبور
                    binding.tilPassword.visibility = View.VISIBLE
                    binding.btnLogin.text = getString(R.string.login)
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.btnLogin.setOnClickListener {
            val mobile = binding.editTextMobile.text.toString().trim()
            // The value was trimmed, so a number made only of spaces is rejected here too.
            if (mobile.isEmpty()) {
                android.widget.Toast.makeText(
                    this,
                    "لطفا شماره موبایل را وارد کنید",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // The mode is read from the toggle at click time rather than stored. If no button is
            // checked, the id matches nothing and the password path runs.
            val isOtpMode = binding.toggleLoginMode.checkedButtonId == R.id.btnModeOtp

            if (isOtpMode) {
                viewModel.sendOtpForLogin(mobile)
            } else {
                val password = binding.editTextPassword.text.toString().trim()
                if (password.isEmpty()) {
                    android.widget.Toast.makeText(
                        this,
                        "لطفا رمز عبور را وارد کنید",
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                // The device id from preferences goes with every password login, including the
                // retry from the logout-confirmation dialog.
                viewModel.performLogin(mobile, password, prefs.getDeviceId())
            }
        }

        binding.btnGoToRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        binding.btnForgotPassword.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
    }

    private fun setupObservers() {
        viewModel.loginResult.observe(this) { state ->
            binding.loadingIndicator.visibility = if (state is LoginUiState.Loading) View.VISIBLE else View.GONE

            when (state) {
                is LoginUiState.LoginSuccess -> {
                    android.widget.Toast.makeText(this, state.message ?: "با موفقیت وارد شدید", android.widget.Toast.LENGTH_SHORT).show()

                    // ذخیره اطلاعات کاربر، توکن و مختصات در Pref
                    prefs.saveSession(state.sessionToken, state.user, state.expiresAt)
                    // The coordinate is saved together with the session, before the activity
                    // leaves.
                    prefs.coordinate = state.coordinate

                    openMain()
                    // Finishing removes the login screen from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish()
                }
                is LoginUiState.ConfirmLogoutOtherSession -> {
                    showConfirmLogoutDialog(state.message)
                }
                is LoginUiState.AccountBlocked -> {
                    showBlockedAccountDialog(state.message)
                }
                is LoginUiState.Error -> {
                    android.widget.Toast.makeText(this, state.errorMessage, android.widget.Toast.LENGTH_LONG).show()
                }
                is LoginUiState.Loading -> {
                    // نشانگر بارگذاری در بالا نمایش داده شده است
                }
                // The LiveData value can be null, and this branch keeps the when exhaustive
                // without acting.
                null -> {}
            }
        }

        viewModel.otpSentResult.observe(this) { isSent ->
            if (isSent) {
                // The mobile is read from the field when the result arrives, not taken from the
                // value that was sent, so any edit made in between is what OtpActivity receives.
                val mobile = binding.editTextMobile.text.toString().trim()
                val intent = Intent(this, OtpActivity::class.java).apply {
                    // OtpActivity gets the number under the key MOBILE and the source LOGIN under
                    // the key SOURCE.
                    putExtra("MOBILE", mobile)
                    putExtra("SOURCE", "LOGIN")
                }
                startActivity(intent)
            }
        }
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun showConfirmLogoutDialog(message: String?) {
        MaterialAlertDialogBuilder(this)
            .setTitle("تایید خروج از دستگاه دیگر")
            .setMessage(message ?: "یک جلسه فعال دیگر برای این حساب کاربری وجود دارد. آیا مایل به خروج از آن و ورود با این دستگاه هستید؟")
            .setCancelable(false)
            .setNegativeButton("انصراف") { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton("تایید و ورود") { dialog, _ ->
                // ارسال مجدد درخواست ورود
                val mobile = binding.editTextMobile.text.toString().trim()
                val password = binding.editTextPassword.text.toString().trim()
                // The retry sends the fields' current contents again. The next state arrives
                // through the same loginResult observer.
                viewModel.performLogin(mobile, password, prefs.getDeviceId())
                dialog.dismiss()
            }
            .show()
    }

    private fun showBlockedAccountDialog(message: String?) {
        // The dialog cannot be cancelled and its only button just dismisses it, so the user stays
        // on the login screen.
        MaterialAlertDialogBuilder(this)
            .setTitle("حساب مسدود شده")
            .setMessage(message ?: "حساب کاربری شما مسدود شده است. لطفا جهت بررسی با پشتیبانی تماس بگیرید.")
            .setCancelable(false)
            .setPositiveButton("باشه") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
