/*
 * Checks that a user saved with a session is read back equal by a new AppPreferences instance.
 */
package ir.galvolia.sepehr.core.datastore

import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.core.models.UserLocal
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    @Test
    fun savedUserReadsBack() {
        val context = RuntimeEnvironment.getApplication()
        val user = UserLocal(
            7, "09120000000", "Ali", "Rezaei", "Ali Rezaei", null, true, 301, "Tehran",
            DateTime.fromUnixMilliseconds(1_700_000_000_000, ZoneId.of("Asia/Tehran"))
        )
        AppPreferences(context).saveSession("token", user)

        // The read uses a second instance, so the check covers the stored data and not the fields
        // of the instance that wrote it.
        assertEquals(user, AppPreferences(context).userData)
    }
}
