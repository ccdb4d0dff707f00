/*
 * Tests sign-up. register is built by tapping go-to-register on a fresh login screen and replaying
 * the started intent into RegisterActivity. submit fills the three fields and taps register. A
 * valid form leads to the code screen, and the code standIns.api issued finishes sign-up into
 * MainActivity with user data saved. Invalid forms are refused by errors on the TextInputLayouts
 * before anything is sent, which the test shows by the number having no issued code.
 */
package ir.galvolia.sepehr.ui.features.auth

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.awaitMain
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.LoginActivity
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.OtpActivity
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.RegisterActivity
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Sign-up from the login screen, confirmed by the SMS code; the fields it checks first. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class RegisterTest : WithStandIns() {

    /**
     * Built once per test instance. The login activity only serves to launch the register screen.
     */
    private val register = Robolectric.buildActivity(LoginActivity::class.java).setup().get().let { login ->
        login.findViewById<View>(R.id.btnGoToRegister).performClick()
        Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    private fun submit(mobile: String, password: String, repeat: String) {
        register.findViewById<EditText>(R.id.etRegisterMobileNumber).setText(mobile)
        register.findViewById<EditText>(R.id.etRegisterPassword).setText(password)
        register.findViewById<EditText>(R.id.etRegisterConfirmPassword).setText(repeat)
        register.findViewById<View>(R.id.btnRegister).performClick()
    }

    /**
     * Returns the layout's error text, or null when the field has none, so assertNull means the
     * field passed.
     */
    private fun error(id: Int) = register.findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun signUpWithTheSmsCodeOpensHome() {
        submit("09140000001", "secret1", "secret1")
        awaitMain { shadowOf(register).peekNextStartedActivity() != null }
        // The register screen's started intent is replayed into OtpActivity.
        val otp = Robolectric.buildActivity(OtpActivity::class.java, shadowOf(register).nextStartedActivity).setup().get()
        otp.findViewById<EditText>(R.id.edit_otp_code).setText(standIns.api.lastOtp("09140000001"))
        otp.findViewById<View>(R.id.btn_verify_otp).performClick()
        awaitMain { shadowOf(otp).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(otp).nextStartedActivity.component!!.className)
        assertEquals("09140000001", AppPreferences(otp).userData!!.phoneNumber)
    }

    @Test
    fun shortPasswordAndUnequalRepeatAreRefusedBeforeAnyRequest() {
        // abc12 has five characters and is rejected as short, with the error on the password
        // layout.
        submit("09140000002", "abc12", "abc12")
        assertEquals("رمز عبور باید حداقل ۶ کاراکتر باشد", error(R.id.tilRegisterPassword))
        // The second submit fixes the password, so its error clears. Only the confirm layout then
        // reports the mismatch.
        submit("09140000002", "secret1", "secret2")
        assertNull(error(R.id.tilRegisterPassword))
        assertEquals("رمز عبور و تکرار آن یکسان نیستند", error(R.id.tilRegisterConfirmPassword))
        // No code was ever issued for this number, so neither submit reached the server.
        assertNull(standIns.api.lastOtp("09140000002"))
    }
}
