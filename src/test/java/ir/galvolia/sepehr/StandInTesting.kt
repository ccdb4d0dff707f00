package ir.galvolia.sepehr

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.network.dto.RegisterRequest
import ir.galvolia.sepehr.core.network.dto.RegisterResponse
import ir.galvolia.sepehr.core.network.dto.VerifyRegisterRequest
import ir.galvolia.sepehr.core.network.dto.toDomain
import ir.galvolia.sepehr.stubs.ApiStandIn
import ir.galvolia.sepehr.stubs.StandIns
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Runs the main looper, where the API replies land, until [done] holds or [timeoutMillis] pass; whether it holds. */
fun idleMainUntil(timeoutMillis: Long = 10_000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!done() && System.currentTimeMillis() < deadline) {
        // The sleep gives the reply thread time to post its result before the looper runs what has
        // been queued.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    // The condition is checked once more after the loop, so a condition met on the final idle
    // still counts as success.
    return done()
}

/** Runs the main looper until [done] holds, failing after ten seconds. */
fun awaitMain(done: () -> Boolean) = assertTrue("timed out waiting on the main looper", idleMainUntil(done = done))

/** Runs the main looper until [value] is non-null and returns it, failing after [timeoutMillis]. */
fun <T : Any> awaitMainValue(timeoutMillis: Long = 10_000, value: () -> T?): T {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < deadline) {
        // This helper idles before its first check, so a value that is already queued is returned
        // without any sleep.
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting on the main looper")
}

/** Makes a verified account on [api] through the app's guest API, signed in on [device]. */
fun signUp(api: ApiStandIn, mobile: String, password: String, device: String): RegisterResponse = runBlocking {
    val guest = (RuntimeEnvironment.getApplication() as App).guestApiService
    guest.registerUser(RegisterRequest(mobile, password, password))
    guest.registerVerify(VerifyRegisterRequest(mobile, api.lastOtp(mobile)!!, device, "test")).body()!!
}

/** Signs [mobile] up on [api] from this device and keeps the session in [prefs] as the OTP screen does. */
fun signIn(api: ApiStandIn, mobile: String, prefs: AppPreferences): RegisterResponse =
    signUp(api, mobile, "secret1", prefs.getDeviceId()).also { prefs.saveSession(it.sessionToken!!, it.user!!.toDomain(), it.expiresAt) }

/** The device's network as shipped: connected, with internet. */
fun online() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
    // Only the active network gets the internet capability. Tests that need to be offline change
    // this state themselves.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
}

/** A test class against the stand-ins, started before its first test and stopped after its last. */
abstract class WithStandIns {
    companion object {
        lateinit var standIns: StandIns

        @JvmStatic @BeforeClass fun startStandIns() { standIns = StandIns.start() }
        @JvmStatic @AfterClass fun stopStandIns() = standIns.stop()
    }
}
