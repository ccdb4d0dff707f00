/*
 * Runs a one-time-code screen for three flows chosen by the "SOURCE" intent extra: login, password
 * reset, and registration for any other value, including a missing extra. onCreate builds an
 * OtpViewModel over an OtpRepository using the app's guest API service. It then starts the
 * countdown and observes the ViewModel's LiveData for timer text, expiry, loading and the
 * verification result. The verify button checks input locally and calls one of three ViewModel
 * methods. The result observer either saves the session and opens MainActivity, shows a
 * blocked-account dialog, or shows an error.
 */
package ir.galvolia.sepehr.ui.features.auth.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.ui.components.view.toast.ToastCompat
import ir.galvolia.sepehr.ui.features.auth.data.factory.OtpViewModelFactory
import ir.galvolia.sepehr.ui.features.auth.data.model.OtpUiState
import ir.galvolia.sepehr.ui.features.auth.data.repository.OtpRepository
import ir.galvolia.sepehr.ui.features.auth.presentation.viewmodel.OtpViewModel
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity

class OtpActivity : BaseActivity() {

    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes of
     * this activity.
     */
    private lateinit var viewModel: OtpViewModel
    private lateinit var prefs: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)
        setupEdgeToEdgePadding(findViewById(R.id.otp_root), false)
        prefs = AppPreferences(this)
        // Read once here and passed to both the login and the register calls; the reset call does
        // not use it.
        val currentDeviceId = prefs.getDeviceId()
        // A missing extra becomes an empty string and is still passed to the ViewModel unchanged.
        val mobileNo = intent.getStringExtra("MOBILE") ?: ""
        // Any value other than "LOGIN" or "FORGOT_PASSWORD", including this default, takes the
        // register branch of the click handler.
        val source = intent.getStringExtra("SOURCE") ?: "REGISTER"
        val app = application as App
        val factory = OtpViewModelFactory(OtpRepository(app.guestApiService))
        viewModel = ViewModelProvider(this, factory)[OtpViewModel::class.java]
        val btnVerify = findViewById<Button>(R.id.btn_verify_otp)
        val btnCancel = findViewById<Button>(R.id.btn_cancel)
        val editOtp = findViewById<EditText>(R.id.edit_otp_code)
        val tvTimer = findViewById<TextView>(R.id.text_timer)
        val progressBar = findViewById<ProgressBar>(R.id.progressBarOtp)

        val layoutNewPassword = findViewById<View>(R.id.tilNewPassword)
        val layoutConfirmPassword = findViewById<View>(R.id.tilConfirmPassword)
        val editNewPassword = findViewById<EditText>(R.id.edit_new_password)
        val editConfirmPassword = findViewById<EditText>(R.id.edit_confirm_password)

        // Only the reset flow reveals the password fields; the register flow keeps the layout's
        // own button label.
        if (source == "LOGIN") {
            btnVerify.text = "تایید و ورود"
        } else if (source == "FORGOT_PASSWORD") {
            btnVerify.text = "تغییر رمز عبور"
            layoutNewPassword.visibility = View.VISIBLE
            layoutConfirmPassword.visibility = View.VISIBLE
        }

        // The timer starts before the observers below are attached, but LiveData hands each new
        // observer its current value, so the first tick is still shown.
        viewModel.startTimer()
        viewModel.timerText.observe(this) { tvTimer.text = it }
        // Expiry closes the screen with a toast and returns the user to the previous activity.
        viewModel.isTimerFinished.observe(this) {
            if (it) {
                ToastCompat.makeText(this, "زمان شما به پایان رسید", Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        viewModel.isLoading.observe(this) {
            progressBar.visibility = if (it) View.VISIBLE else View.GONE
            // Disabling the button while a request runs keeps a second tap from sending a
            // duplicate request.
            btnVerify.isEnabled = !it
        }

        viewModel.verificationResult.observe(this) { state ->
            when (state) {
                is OtpUiState.Success -> {
                    // The session and coordinate are stored before MainActivity starts, so it can
                    // read them at launch.
                    prefs.saveSession(state.sessionToken, state.user, state.expiresAt)
                    prefs.coordinate = state.coordinate
                    Toast.makeText(this, state.message ?: "خوش آمدید", Toast.LENGTH_SHORT)
                        .show()

                    val intent = Intent(this, MainActivity::class.java).apply {
                        // Combining CLEAR_TASK with NEW_TASK empties the task, so Back from
                        // MainActivity cannot return to this screen or earlier auth screens.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                    finish()
                }

                is OtpUiState.AccountBlocked -> showBlockedAccountDialog(state.message)
                is OtpUiState.Error -> {
                    // An Error carrying this prefix is treated as a finished password reset. For
                    // example, "SUCCESS_RESET:Done" shows "Done" and closes the screen without
                    // logging in.
                    if (state.errorMessage.startsWith("SUCCESS_RESET:")) {
                        Toast.makeText(
                            this,
                            state.errorMessage.removePrefix("SUCCESS_RESET:"),
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    } else {
                        Toast.makeText(this, state.errorMessage, Toast.LENGTH_LONG).show()
                    }
                }

                else -> {}
            }
        }

        btnVerify.setOnClickListener {
            val userOtp = editOtp.text.toString()

            // Only the length is checked, not whether the characters are digits; five characters
            // set a field error and send nothing.
            if (userOtp.length == 6) {
                if (source == "LOGIN") {
                    viewModel.verifyAndLogin(mobileNo, userOtp, currentDeviceId)
                } else if (source == "FORGOT_PASSWORD") {
                    // Both values are trimmed first, so whitespace-only input counts as empty, and
                    // the trimmed password is what gets sent.
                    val newPass = editNewPassword.text.toString().trim()
                    val confirmPass = editConfirmPassword.text.toString().trim()

                    if (newPass.isEmpty() || confirmPass.isEmpty()) {
                        Toast.makeText(this, "لطفا رمز عبور جدید را وارد کنید", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if (newPass != confirmPass) {
                        Toast.makeText(this, "رمز عبور و تکرار آن یکسان نیستند", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    viewModel.resetPassword(mobileNo, userOtp, newPass, confirmPass)
                } else {
                    viewModel.verifyAndRegister(mobileNo, userOtp, currentDeviceId)
                }
            } else {
                editOtp.error = "کد را کامل وارد کنید"
            }
        }

        btnCancel.setOnClickListener { finish() }
    }

    private fun showBlockedAccountDialog(message: String?) {
        // The dialog cannot be cancelled, so the only way out is its button, which also finishes
        // the activity.
        MaterialAlertDialogBuilder(this)
            .setTitle("حساب مسدود شده")
            .setMessage(message ?: "حساب کاربری شما مسدود شده است. لطفا جهت بررسی با پشتیبانی تماس بگیرید.")
            .setCancelable(false)
            .setPositiveButton("باشه") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .show()
    }
}
