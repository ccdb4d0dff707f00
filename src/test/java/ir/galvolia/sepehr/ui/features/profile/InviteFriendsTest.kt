/*
 * Opens InviteFriendsActivity and uses the link it displays as the expected value for both
 * actions. Copy must put that exact text on the clipboard and show a toast. Share must start a
 * chooser wrapping a plain-text send intent whose text ends with the link.
 */
package ir.galvolia.sepehr.ui.features.profile

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.ui.features.profile.presentation.activity.InviteFriendsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The download link is copied, and shared through the chooser in the invitation text. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {

    @Test
    fun copyPutsTheLinkOnTheClipboardAndShareSendsIt() {
        val invite = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        // The link is read from the screen, so the test checks against whatever link the activity
        // shows.
        val link = invite.findViewById<TextView>(R.id.txt_link).text.toString()

        invite.findViewById<View>(R.id.btn_copy).performClick()
        assertEquals(link, invite.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(invite.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast())

        invite.findViewById<View>(R.id.btn_share).performClick()
        val chooser = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated on newer API levels, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", send.action to send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
    }
}
