/*
 * Tests login with an SMS code. requestCode signs the number up under this device's id, switches
 * the login screen to code mode, submits the mobile, and opens OtpActivity from the started
 * intent. Tests then type codes through enter. The code from standIns.api logs in and opens home
 * on a cleared task. A short code is refused on the field, and a wrong one gets the server's
 * toast. The code screen stays open until cancel or until its timer runs out.
 */
package ir.galvolia.sepehr.ui.features.auth

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.awaitMain
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.signUp
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.LoginActivity
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.OtpActivity
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Login with a code sent by SMS, and the code screen's refusals. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class OtpLoginTest : WithStandIns() {

    /** Asks for a login code for [mobile] on the login screen's code mode; returns the code screen. */
    private fun requestCode(mobile: String): OtpActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The id AppPreferences gives this device is used, so the account already belongs to this
        // phone.
        signUp(standIns.api, mobile, "secret1", AppPreferences(login).getDeviceId())
        login.findViewById<View>(R.id.btnModeOtp).performClick()
        // Code mode hides the password field. The check confirms the toggle took effect before the
        // mobile is submitted.
        assertEquals(View.GONE, login.findViewById<View>(R.id.tilPassword).visibility)
        login.findViewById<EditText>(R.id.editTextMobile).setText(mobile)
        login.findViewById<View>(R.id.btnLogin).performClick()
        awaitMain { shadowOf(login).peekNextStartedActivity() != null }
        val intent = shadowOf(login).nextStartedActivity
        // The code screen is opened with SOURCE set to LOGIN, and the same intent is then used to
        // build it.
        assertEquals("LOGIN", intent.getStringExtra("SOURCE"))
        return Robolectric.buildActivity(OtpActivity::class.java, intent).setup().get()
    }

    private fun OtpActivity.enter(code: String) {
        findViewById<EditText>(R.id.edit_otp_code).setText(code)
        findViewById<View>(R.id.btn_verify_otp).performClick()
    }

    @Test
    fun smsCodeLogsInAndOpensHome() {
        val otp = requestCode("09130000001")
        otp.enter(standIns.api.lastOtp("09130000001")!!)
        awaitMain { shadowOf(otp).peekNextStartedActivity() != null }
        val home = shadowOf(otp).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // Masking with and isolates the clear-task bit, so other flags may also be set without
        // failing the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals("09130000001", AppPreferences(otp).userData!!.phoneNumber)
    }

    @Test
    fun wrongOrShortCodeKeepsTheScreenUntilCancel() {
        val otp = requestCode("09130000002")
        val right = standIns.api.lastOtp("09130000002")!!
        // Five characters are refused on the field itself, with no request and no wait.
        otp.enter(right.take(5))
        assertEquals("کد را کامل وارد کنید", otp.findViewById<EditText>(R.id.edit_otp_code).error.toString())
        // The wrong code is always different from the real one: if the real code is 000000, 111111
        // is sent instead.
        otp.enter(if (right == "000000") "111111" else "000000")
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("کد تایید نادرست یا منقضی شده است", ShadowToast.getTextOfLatestToast())
        assertFalse(otp.isFinishing)
        // The session token stays null after the refusal.
        assertNull(AppPreferences(otp).sessionToken)
        otp.findViewById<View>(R.id.btn_cancel).performClick()
        // Cancel finishes the screen at once, without any asynchronous step.
        assertTrue(otp.isFinishing)
    }

    @Test
    fun codeScreenClosesWhenItsTwoMinutesRunOut() {
        val otp = requestCode("09130000003")
        // Robolectric's main-looper clock is advanced instead of real time, so the countdown's
        // callbacks run at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("00:59", otp.findViewById<TextView>(R.id.text_timer).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        // At 119 seconds in total the screen is still open.
        assertFalse(otp.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // At 121 seconds the two minutes are over, and the screen has closed with its timeout
        // toast.
        assertTrue(otp.isFinishing)
        assertEquals("زمان شما به پایان رسید", ShadowToast.getTextOfLatestToast())
    }
}
