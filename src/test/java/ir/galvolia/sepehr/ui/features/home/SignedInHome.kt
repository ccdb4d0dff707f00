/*
 * Gives the home tests a signed-in state. signIn signs up a new account with its own mobile
 * number, saves the session and the account's city coordinate in AppPreferences, and grants the
 * two required permissions. start then builds MainActivity, so tests call signIn before start.
 */
package ir.galvolia.sepehr.ui.features.home

import android.Manifest
import android.content.Intent
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.awaitMainValue
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.network.dto.getCoordinate
import ir.galvolia.sepehr.signIn
import ir.galvolia.sepehr.stubs.StandIns
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home as a user reaches it after signing up on the API stand-in, with the required permissions granted. */
object SignedInHome {
    /**
     * Shared by all tests in the process, so each signIn gets a number no earlier call used.
     */
    private val accounts = AtomicInteger()

    val app get() = RuntimeEnvironment.getApplication() as App

    /** Signs up a new account as OtpActivity does and stores its session and city. */
    fun signIn(standIns: StandIns): AppPreferences {
        // Pads the counter to seven digits after the prefix, so the first call yields 09120000001.
        val mobile = "0912%07d".format(accounts.incrementAndGet())
        val prefs = AppPreferences(app)
        // The stored coordinate comes from the city of the user the server returned.
        prefs.coordinate = signIn(standIns.api, mobile, prefs).user!!.getCoordinate()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        return prefs
    }

    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The next activity the app started, waiting for it. */
    fun nextStarted(): Intent = awaitMainValue { shadowOf(app).nextStartedActivity }
}
