/*
 * Tests password login on LoginActivity. Each test first signs a number up on standIns.api, then
 * types mobile and password and taps login through login(). The device id given to signUp decides
 * whether the account already sits on this phone. prefs.getDeviceId() gives the local id, while
 * "other-phone" leaves a session elsewhere that must be taken over. Success is read from the
 * started MainActivity intent and from AppPreferences. Failures are read from a toast or dialog
 * together with a null session token.
 */
package ir.galvolia.sepehr.ui.features.auth

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ir.galvolia.sepehr.awaitMain
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.signUp
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.LoginActivity
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Password login against the API stand-in, with its refusals. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : WithStandIns() {

    /**
     * JUnit makes a new test instance per test, so every test gets a fresh login screen. prefs
     * reads the same storage the activity writes.
     */
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private val prefs = AppPreferences(activity)

    private fun login(mobile: String, password: String) {
        activity.findViewById<EditText>(R.id.editTextMobile).setText(mobile)
        activity.findViewById<EditText>(R.id.editTextPassword).setText(password)
        activity.findViewById<View>(R.id.btnLogin).performClick()
    }

    private fun awaitHome() {
        // Login runs asynchronously. peekNextStartedActivity waits without consuming the start,
        // and the next line takes it.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun passwordLoginSavesTheSessionAndOpensHome() {
        signUp(standIns.api, "09120000001", "secret1", prefs.getDeviceId())
        login("09120000001", "secret1")
        awaitHome()
        // The saved user data and the logged-in flag show that the session was stored before home
        // opened.
        assertEquals("09120000001", prefs.userData!!.phoneNumber)
        assertEquals(true, prefs.isLoggedIn)
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        signUp(standIns.api, "09120000002", "secret1", prefs.getDeviceId())
        login("09120000002", "secret2")
        // The toast carries the server's refusal message for a wrong password.
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("شماره موبایل یا رمز عبور نادرست است", ShadowToast.getTextOfLatestToast())
        assertNull(prefs.sessionToken)
    }

    @Test
    fun otherSessionIsTakenOverOnlyAfterConfirmation() {
        // Signing up under "other-phone", an id different from this device's, is what triggers the
        // takeover dialog.
        signUp(standIns.api, "09120000003", "secret1", "other-phone")
        login("09120000003", "secret1")
        awaitMain { ShadowDialog.getLatestDialog() != null }
        // Nothing is saved while the dialog is open. The session only arrives after the positive
        // button.
        assertNull(prefs.sessionToken)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirmation, login completes and opens home as usual.
        awaitHome()
        assertEquals("09120000003", prefs.userData!!.phoneNumber)
    }

    @Test
    fun blockedAccountGetsTheBlockedDialog() {
        signUp(standIns.api, "09120000004", "secret1", prefs.getDeviceId())
        // Blocking after sign-up keeps the credentials right, so the only reason for the refusal
        // is the block.
        standIns.api.block("09120000004")
        login("09120000004", "secret1")
        awaitMain { ShadowDialog.getLatestDialog() != null }
        // The dialog's message is read through the platform android.R.id.message view.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertEquals("حساب کاربری شما مسدود شده است", message.toString())
        assertNull(prefs.sessionToken)
    }
}
