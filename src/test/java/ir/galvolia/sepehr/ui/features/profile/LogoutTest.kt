/*
 * Checks that logging out on AccountInfoActivity clears the stored session token and starts
 * LoginActivity even when the logout request fails. The auth service is replaced by one whose
 * every request throws IOException, and a token is stored. The logout button and the confirm
 * dialog are then clicked before the test waits for the token to go.
 */
package ir.galvolia.sepehr.ui.features.profile

import androidx.appcompat.app.AlertDialog
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.core.network.ApiClient
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.idleMainUntil
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.LoginActivity
import ir.galvolia.sepehr.ui.features.profile.presentation.activity.AccountInfoActivity
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.IOException

/** Logout ends the session on the device even when the server cannot be reached. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun logoutClearsTheSessionWhenTheServerCallFails() {
        val app = RuntimeEnvironment.getApplication() as App
        // Installed before the activity is built, so every call the screen makes fails.
        app.authApiService = ApiClient.getAuthApiService(
            OkHttpClient.Builder().addInterceptor { throw IOException("server unreachable") }.build()
        )
        val prefs = AppPreferences(app).apply { sessionToken = "token" }
        val account = Robolectric.buildActivity(AccountInfoActivity::class.java).setup().get()

        account.findViewById<android.view.View>(ir.galvolia.sepehr.R.id.btn_logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles the main looper until the logout work has cleared the token.
        idleMainUntil { prefs.sessionToken == null }

        assertNull(prefs.sessionToken)
        assertEquals(LoginActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
    }
}
