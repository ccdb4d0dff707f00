/*
 * Tests resetting a password with the SMS code. codeScreen walks the screens in order: it signs
 * the number up on standIns.api, taps forgot password, replays each started intent into the next
 * activity, submits the mobile and types in the last code standIns.api issued for it. The tests
 * then enter the new password twice. Matching entries close the screen with a toast and let the
 * guest API log in with the new password. Unequal entries are stopped on the screen.
 */
package ir.galvolia.sepehr.ui.features.auth

import android.view.View
import android.widget.EditText
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.awaitMain
import ir.galvolia.sepehr.core.network.dto.LoginRequest
import ir.galvolia.sepehr.signUp
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.ForgotPasswordActivity
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.LoginActivity
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.OtpActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** A new password set with the SMS code, from the login screen's "forgot password". */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest : WithStandIns() {

    /** Opens the code screen for [mobile] the way a user does: login → forgot password → submit. */
    private fun codeScreen(mobile: String): OtpActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Sign-up runs before the reset request, so the number exists when the forgot-password
        // form submits it.
        signUp(standIns.api, mobile, "secret1", "device")
        login.findViewById<View>(R.id.btnForgotPassword).performClick()
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        forgot.findViewById<EditText>(R.id.etMobile).setText(mobile)
        forgot.findViewById<View>(R.id.btnSubmit).performClick()
        // Submitting runs asynchronously. The wait ends once a start is queued, and peek leaves it
        // in place for the next line to take.
        awaitMain { shadowOf(forgot).peekNextStartedActivity() != null }
        // The forgot-password screen finishes itself when it hands over to the code screen.
        assertTrue(forgot.isFinishing)
        val otp = Robolectric.buildActivity(OtpActivity::class.java, shadowOf(forgot).nextStartedActivity).setup().get()
        // In this flow the code screen shows the new-password field.
        assertEquals(View.VISIBLE, otp.findViewById<View>(R.id.tilNewPassword).visibility)
        // The code is only typed here. newPassword is what presses verify.
        otp.findViewById<EditText>(R.id.edit_otp_code).setText(standIns.api.lastOtp(mobile))
        return otp
    }

    private fun OtpActivity.newPassword(password: String, repeat: String) {
        findViewById<EditText>(R.id.edit_new_password).setText(password)
        findViewById<EditText>(R.id.edit_confirm_password).setText(repeat)
        findViewById<View>(R.id.btn_verify_otp).performClick()
    }

    @Test
    fun newPasswordIsSetAndTheScreenCloses() {
        val otp = codeScreen("09150000001")
        otp.newPassword("newpass1", "newpass1")
        awaitMain { otp.isFinishing }
        assertEquals("رمز عبور تغییر کرد", ShadowToast.getTextOfLatestToast())
        val guest = (otp.application as App).guestApiService
        // Logs in through guestApiService with the new password. Success only comes back if the
        // server really stored the change.
        assertTrue(runBlocking { guest.loginUser(LoginRequest("09150000001", "newpass1", "device", "test")) }.body()!!.success)
    }

    @Test
    fun unequalNewPasswordsAreRefusedOnTheScreen() {
        val otp = codeScreen("09150000002")
        otp.newPassword("newpass1", "newpass2")
        // No wait is needed before reading the toast, because the mismatch is caught on the screen
        // at the click. The screen stays open.
        assertEquals("رمز عبور و تکرار آن یکسان نیستند", ShadowToast.getTextOfLatestToast())
        assertFalse(otp.isFinishing)
    }
}
