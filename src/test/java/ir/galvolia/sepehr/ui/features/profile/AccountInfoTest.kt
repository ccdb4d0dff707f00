/*
 * Edits the profile on AccountInfoActivity and checks both the server copy and the screen. The
 * first test types a name, picks an avatar from the dialog, saves and waits for the screen to
 * finish. It then reads the user back through checkSession and reopens the screen to see the saved
 * values. The second test types a blank first name and checks that saving is refused: a toast
 * appears, the screen stays open and the server's last name is still unset.
 */
package ir.galvolia.sepehr.ui.features.profile

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.awaitMain
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.signIn
import ir.galvolia.sepehr.ui.features.profile.presentation.activity.AccountInfoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A signed-in user edits the name and avatar; the server keeps them and the screen shows them again. */
@RunWith(RobolectricTestRunner::class)
class AccountInfoTest : WithStandIns() {

    private val app = RuntimeEnvironment.getApplication() as App
    private val prefs = AppPreferences(app)

    private fun open() = Robolectric.buildActivity(AccountInfoActivity::class.java).setup().get()

    private fun AccountInfoActivity.type(first: String, last: String) {
        findViewById<EditText>(R.id.edt_first_name).setText(first)
        findViewById<EditText>(R.id.edt_last_name).setText(last)
    }

    @Test
    fun editedNameAndAvatarAreSavedAndTheSavedAvatarIsShown() {
        // Each test signs in with its own mobile number.
        signIn(standIns.api, "09120000301", prefs)
        val account = open()
        account.type("زهرا", "احمدی")
        account.findViewById<View>(R.id.img_avatar).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.avatar_woman_2)!!.performClick()
        account.findViewById<View>(R.id.btn_save).performClick()
        awaitMain { account.isFinishing }

        val onServer = runBlocking { app.authApiService.checkSession().body()!!.user!! }
        // The server stores the avatar as the drawable's name.
        assertEquals(listOf("زهرا", "احمدی", "woman_2"), listOf(onServer.name, onServer.lastname, onServer.avatar))
        val again = open()
        assertEquals("زهرا", again.findViewById<EditText>(R.id.edt_first_name).text.toString())
        // The reopened screen must load the avatar from the saved value, which the shadow
        // drawable's resource id confirms.
        assertEquals(R.drawable.woman_2, shadowOf(again.findViewById<ImageView>(R.id.img_avatar).drawable).createdFromResId)
    }

    @Test
    fun aBlankFirstNameIsNotSent() {
        signIn(standIns.api, "09120000302", prefs)
        val account = open()
        // A single space counts as blank, so the last name typed beside it must not reach the
        // server either.
        account.type(" ", "احمدی")
        account.findViewById<View>(R.id.btn_save).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("لطفا نام را وارد کنید", ShadowToast.getTextOfLatestToast())
        assertFalse(account.isFinishing)
        // A null last name on the server shows that nothing was saved.
        assertNull(runBlocking { app.authApiService.checkSession().body()!!.user!!.lastname })
    }
}
