package ir.galvolia.sepehr.ui.features.announcement

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.awaitMainValue
import ir.galvolia.sepehr.core.database.AppDatabase
import ir.galvolia.sepehr.ui.features.announcement.presentation.activity.AnnouncementActivity
import ir.galvolia.sepehr.ui.features.home.SignedInHome
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The announcements screen from the home bell. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementsTest : WithStandIns() {

    /**
     * The block returns null until exactly count rows exist. awaitMainValue is handed this block,
     * so rows are only read once the adapter shows the expected number.
     */
    private fun RecyclerView.titles(count: Int) = awaitMainValue {
        // Measuring and laying out in a fixed 1000 by 3000 box makes the RecyclerView create its
        // row views. Without this step, childCount stays 0.
        measure(0, 0)
        layout(0, 0, 1000, 3000)
        (0 until childCount).map { getChildAt(it) }.takeIf { it.size == count }
    }.associateBy { it.findViewById<TextView>(R.id.tvTitle).text.toString() }

    @Test
    fun listRefreshDeleteAndEmptyState() {
        SignedInHome.signIn(standIns)
        SignedInHome.start().findViewById<View>(R.id.button_notifications).performClick()
        // The intent recorded from the bell click is replayed into a real AnnouncementActivity, so
        // the screen opens exactly as home asked.
        val screen = Robolectric.buildActivity(AnnouncementActivity::class.java, SignedInHome.nextStarted()).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvAnnouncements)
        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)

        // Two announcements are expected at the start. The delete button is taken from inside the
        // row found by its title.
        list.titles(2).getValue("نسخه جدید").findViewById<View>(R.id.btnDelete).performClick()
        assertEquals(setOf("به سپهر خوش آمدید"), list.titles(1).keys)

        // A pull to refresh fetches both again; the deleted one stays away.
        val pulled = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pulled.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh listener was called directly through SwipeRefreshLayout's private mListener
        // field instead of a swipe gesture. The test then waits for isRefreshing to drop to false,
        // which marks the fetch as finished.
        awaitMainValue { refresh.isRefreshing.takeIf { !it } }
        // Reading the DAO directly shows that the deletion is kept in storage, not only hidden by
        // the adapter.
        val stored = runBlocking { AppDatabase.getDatabase(screen).announcementDao().getActiveAnnouncements().first() }
        assertEquals(listOf("به سپهر خوش آمدید"), stored.map { it.title })
        assertEquals(setOf("به سپهر خوش آمدید"), list.titles(1).keys)

        // Deletes the one remaining row, leaving nothing to show.
        list.titles(1).values.single().findViewById<View>(R.id.btnDelete).performClick()
        // Waits for the empty-state view to turn visible, since the list update arrives
        // asynchronously.
        awaitMainValue { screen.findViewById<View>(R.id.emptyState).visibility.takeIf { it == View.VISIBLE } }
        assertEquals(View.GONE, list.visibility)
    }
}
