/*
 * Checks that an authenticated screen whose token the server now rejects clears the stored session
 * and opens login.
 */
package ir.galvolia.sepehr.core.network.interceptors

import android.content.Intent
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.awaitMain
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.signIn
import ir.galvolia.sepehr.ui.features.announcement.presentation.activity.AnnouncementActivity
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A 401 on an authenticated call ends the session and opens login in a new task. */
@RunWith(RobolectricTestRunner::class)
class SessionEndTest : WithStandIns() {

    @Test
    fun expiredTokenOnAnAuthenticatedScreenClearsTheSessionAndOpensLogin() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPreferences(app)
        // With a one-millisecond session, the token has already expired by the time the screen
        // makes its first call.
        standIns.api.sessionMillis = 1
        signIn(standIns.api, "09160000001", prefs)

        Robolectric.buildActivity(AnnouncementActivity::class.java).setup()
        // The test waits until any activity has been started, then checks below that it is login.
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Masking with FLAG_ACTIVITY_CLEAR_TASK checks that this one bit is set, whatever other
        // flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertFalse(prefs.isLoggedIn)
    }
}
