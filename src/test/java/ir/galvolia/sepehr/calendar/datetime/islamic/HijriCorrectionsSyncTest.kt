package ir.galvolia.sepehr.calendar.datetime.islamic

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import ir.galvolia.sepehr.calendar.data.CorrectionFile
import ir.galvolia.sepehr.calendar.datetime.DateTimeIslamic
import ir.galvolia.sepehr.calendar.datetime.DateTimePersian
import ir.galvolia.sepehr.stubs.StandIns
import java.io.File
import java.time.ZoneId
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HijriCorrectionsSyncTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val saved = File(context.filesDir, "hijri_corrections.json")
    private lateinit var standIns: StandIns

    @Before
    fun startStandIns() {
        standIns = StandIns.start()
    }

    @After
    fun stop() {
        standIns.stop()
        // The shipped 1445 mask is put back in memory so the next test starts from the shipped
        // table.
        IranianIslamicCalendarCore.initialize(mapOf(1445 to SHIPPED))
    }

    /** App.onCreate in a fresh process: init, then wait for the background fetch it launched. */
    private fun startApp() {
        (managerField("initialized") as AtomicBoolean).set(false)
        // init has to follow the flag reset above, or it may skip the work as if it had already
        // run.
        IranianIslamicCalendarManager.init(context)
        // Joining the scope's children blocks until every coroutine that init launched has
        // finished.
        runBlocking { (managerField("scope") as CoroutineScope).coroutineContext.job.children.forEach { it.join() } }
    }

    private fun managerField(name: String) =
        IranianIslamicCalendarManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)

    private fun aDayPasses() {
        val prefs = context.getSharedPreferences("hijri_corrections_dailytime", Context.MODE_PRIVATE)
        // The stored time is set to 24 hours plus 1 ms ago, just past the daily limit, so the next
        // start fetches again.
        prefs.edit().putLong("last_update", System.currentTimeMillis() - 86_400_001L).commit()
    }

    private fun savedFile() = Gson().fromJson(saved.readText(), CorrectionFile::class.java)

    /** The Hijri date of 22 Farvardin 1403 (10 April 2024) on the Iranian table. */
    private fun farvardin22(): String {
        val tehran = ZoneId.of("Asia/Tehran")
        val d = DateTimeIslamic(DateTimePersian(1403, 1, 22, tehran).utcTicks, tehran, IslamicCalendarType.IRANIAN)
        return "${d.year}/${d.month}/${d.day}"
    }

    @Test
    fun publishedCorrectionIsFetchedSavedAndApplied() {
        standIns.corrections.publish(mapOf(1445 to RAMADAN_30))
        startApp()
        // The fetched mask is both saved to disk and used at once, so the same start moves 22
        // Farvardin to 30 Ramadan.
        assertEquals(RAMADAN_30, savedFile().data[1445])
        assertEquals("1445/9/30", farvardin22())
    }

    @Test
    fun fileWithBadCrcOrOlderVersionIsNotApplied() {
        // A wrong checksum means nothing is written, and the shipped result 1445/10/1 stays.
        standIns.corrections.publish(mapOf(1445 to RAMADAN_30), crc32 = "0")
        startApp()
        assertFalse(saved.exists())
        assertEquals("1445/10/1", farvardin22())

        // Version 5 is saved first. A day later, the published version 4 is refused because it is
        // older.
        standIns.corrections.publish(mapOf(1445 to SHIPPED), version = 5)
        startApp()
        standIns.corrections.publish(mapOf(1445 to RAMADAN_30), version = 4)
        aDayPasses()
        startApp()
        assertEquals(5, savedFile().version)
        assertEquals("1445/10/1", farvardin22())
    }

    @Test
    fun notModifiedKeepsTheSavedFile() {
        standIns.corrections.publish(mapOf(1445 to RAMADAN_30))
        startApp()
        // Same data under a newer version: same ETag, so the server answers 304 to If-None-Match
        standIns.corrections.publish(mapOf(1445 to RAMADAN_30))
        aDayPasses()
        startApp()
        // Version 2 is the one the first start saved, so the 304 reply left the saved file
        // untouched.
        assertEquals(2, savedFile().version)
        assertEquals("1445/9/30", farvardin22())
    }

    @Test
    fun fetchesAtMostDaily() {
        standIns.corrections.publish(mapOf(1445 to RAMADAN_30))
        startApp()
        standIns.corrections.publish(mapOf(1445 to SHIPPED))
        // A second start within the same day does not fetch, so version 2 and its 30-day Ramadan
        // remain.
        startApp()
        assertEquals(2, savedFile().version)
        assertEquals("1445/9/30", farvardin22())

        aDayPasses()
        startApp()
        // Once a day has passed, version 3 with the shipped mask replaces the saved file, and the
        // date goes back to 1 Shawwal.
        assertEquals(3, savedFile().version)
        assertEquals("1445/10/1", farvardin22())
    }

    private companion object {
        // 1445's mask in the shipped table (Ramadan 29 days) and corrected to a 30-day Ramadan
        const val SHIPPED: Short = 0xF14
        const val RAMADAN_30: Short = 0xF1C
    }
}
