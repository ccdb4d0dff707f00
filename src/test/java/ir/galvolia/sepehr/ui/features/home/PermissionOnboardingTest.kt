/*
 * Exercises PermissionActivity's grouped list: the row order, collapsing a group, each row's
 * settings button, the granted count, and the Start button that leads to MainActivity. rows()
 * reads the list back as plain labels, and tap finds a row by one of those labels. grantRequested
 * grants the requested permission, then pauses and resumes so the screen re-reads permission
 * state. The second test stores a denied flag beforehand and checks that the location button then
 * opens the app's system settings page instead of asking again.
 */
package ir.galvolia.sepehr.ui.features.home

import android.Manifest
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.awaitMain
import ir.galvolia.sepehr.ui.components.view.permissionManager.PermissionListItem
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import ir.galvolia.sepehr.ui.features.home.presentation.activity.PermissionActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The grouped permission list; granting both required ones enables Start, which opens home. */
@RunWith(RobolectricTestRunner::class)
class PermissionOnboardingTest {

    private val controller = Robolectric.buildActivity(PermissionActivity::class.java).setup()
    private val activity = controller.get()

    /**
     * Labels each row: headers by title or group name, and items by the part of the permission
     * string after the last dot, or the whole string when there is no dot.
     */
    private fun rows() = activity.adapter.currentList.map {
        when (it) {
            is PermissionListItem.SectionHeader -> it.title
            is PermissionListItem.GroupHeader -> it.group.name
            is PermissionListItem.Item -> it.permission.permission.substringAfterLast('.')
        }
    }

    private fun tap(row: String, id: Int? = null) {
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // Lays the list out tall enough for all ten rows to get view holders; without this,
        // findViewHolderForAdapterPosition can return null.
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 4000)
        // indexOf finds the first row with the label, so LOCATION always means the group under the
        // required section.
        val view = recycler.findViewHolderForAdapterPosition(rows().indexOf(row))!!.itemView
        (if (id == null) view else view.findViewById<View>(id)).performClick()
    }

    /** Grants what the screen asked for, as the system dialog does, and returns to the screen. */
    private fun grantRequested(code: Int, permission: String) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(code, request.requestCode)
        assertArrayEquals(arrayOf(permission), request.requestedPermissions)
        shadowOf(activity.application).grantPermissions(permission)
        // Resuming makes the screen check its permissions again and update its counts and rows.
        controller.pause().resume()
    }

    private fun progress() = activity.findViewById<TextView>(R.id.txtProgress).text.toString()

    @Test
    fun grantingTheRequiredPermissionsEnablesStartToHome() {
        val all = listOf("مجوزهای مورد نیاز", "LOCATION", "ACCESS_COARSE_LOCATION", "DEVICE", "READ_PHONE_STATE",
            "توصیه شده", "LOCATION", "ACCESS_FINE_LOCATION", "SYSTEM", "BATTERY_OPTIMIZATION")
        assertEquals(all, rows())
        // The counter shows granted permissions out of the two required ones.
        assertEquals("0 / 2", progress())

        // Tapping the first LOCATION header hides both location items, including the one under the
        // recommended section. Tapping it again restores the full list.
        tap("LOCATION")
        awaitMain { "ACCESS_COARSE_LOCATION" !in rows() }
        assertEquals(all - "ACCESS_COARSE_LOCATION" - "ACCESS_FINE_LOCATION", rows())
        tap("LOCATION")
        awaitMain { rows() == all }

        tap("BATTERY_OPTIMIZATION", R.id.btnSettings)
        // The battery row requests no permission; its button starts the system's
        // battery-optimization screen.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)

        tap("ACCESS_COARSE_LOCATION", R.id.btnSettings)
        // Each required permission has its own request code: 1001 for coarse location and 1002 for
        // phone state.
        grantRequested(1001, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals("1 / 2", progress())
        // With one of two granted, Start stays disabled.
        assertFalse(activity.findViewById<View>(R.id.btnStart).isEnabled)

        tap("READ_PHONE_STATE", R.id.btnSettings)
        grantRequested(1002, Manifest.permission.READ_PHONE_STATE)
        assertEquals("2 / 2", progress())
        assertEquals(100, activity.progressBar.progress)
        activity.findViewById<View>(R.id.btnStart).apply { assertTrue(isEnabled) }.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPermanentlyDeniedLocationOpensTheAppsSettingsPage() {
        // commit writes synchronously, so the flag is in place before the resume below reads it.
        activity.getSharedPreferences("permission_denied_once", 0).edit().putBoolean(Manifest.permission.ACCESS_COARSE_LOCATION, true).commit()
        controller.pause().resume()
        // Waits until the reloaded list marks some item as permanently denied.
        awaitMain { activity.adapter.currentList.any { (it as? PermissionListItem.Item)?.permission?.permanentlyDenied == true } }
        tap("ACCESS_COARSE_LOCATION", R.id.btnSettings)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:ir.galvolia.sepehr", opened.action to opened.dataString)
    }
}
