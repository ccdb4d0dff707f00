package ir.galvolia.sepehr

import android.os.Looper
import ir.galvolia.sepehr.core.network.dto.RegisterRequest
import ir.galvolia.sepehr.core.network.dto.RegisterResponse
import ir.galvolia.sepehr.core.network.dto.VerifyRegisterRequest
import ir.galvolia.sepehr.stubs.ApiStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, where the API replies land, until [done] holds (ten seconds at most). */
fun awaitMain(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue("timed out waiting on the main looper", done())
}

/** Makes a verified account on [api] through the app's guest API, signed in on [device]. */
fun signUp(api: ApiStandIn, mobile: String, password: String, device: String): RegisterResponse = runBlocking {
    val guest = (RuntimeEnvironment.getApplication() as App).guestApiService
    guest.registerUser(RegisterRequest(mobile, password, password))
    guest.registerVerify(VerifyRegisterRequest(mobile, api.lastOtp(mobile)!!, device, "test")).body()!!
}
