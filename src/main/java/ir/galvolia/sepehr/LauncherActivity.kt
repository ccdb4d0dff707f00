/*
 * Acts as the routing screen that decides where the user lands. It first refuses to continue while
 * automatic time is off or developer options are on, leaving a dialog whose only button closes the
 * activity. A logged-out user goes to login. A logged-in user is compared against the stored
 * `timeExpires`: a non-zero day difference leads straight to the permission check, while zero
 * shows a sync dialog. That dialog validates the session over the network and then either
 * continues or clears the session. Every route starts one activity and finishes this one, so Back
 * does not return here.
 */
package ir.galvolia.sepehr

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.utils.helpers.SystemManager
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.LoginActivity
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import ir.galvolia.sepehr.ui.features.home.presentation.activity.PermissionActivity

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here leaves the activity alive with only the security dialog on screen; no
        // routing happens.
        if (!isSystemSecure()) return

        val prefs = AppPreferences(this)

        if (prefs.isLoggedIn) {
            val lastLoginMillis = prefs.timeExpires
            val lastLoginDate = DateTime.fromUnixMilliseconds(
                lastLoginMillis
            )
            // Only a value of exactly zero leads to the sync dialog. Any other value, negative
            // ones included, goes to the permission check.
            val daysSinceLogin = DateTime.now().subtract(lastLoginDate).days
            if (daysSinceLogin != 0) {
                checkPermissionsAndProceed()
            } else showUpdateInfoDialog(prefs)
        } else {
            openLogin()
            finish()
        }
    }
    private fun checkPermissionsAndProceed() {
        if (hasAllRequiredPermissions()) {
            openMain()
        } else {
            openPermission()
        }
    }

    /**
     * Both coarse location and phone state must be granted; fine location is not checked.
     */
    private fun hasAllRequiredPermissions(): Boolean {
        val locationCoarse =
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        val phoneState =
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        return locationCoarse && phoneState
    }

    private fun openLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun openPermission() {
        startActivity(Intent(this, PermissionActivity::class.java))
        finish()
    }

    private fun showUpdateInfoDialog(prefs: AppPreferences) {
        // It cannot be cancelled, so Back does not dismiss it. "Later" only closes the launcher,
        // without routing anywhere.
        AlertDialog.Builder(this)
            .setTitle("بروز رسانی داده برنامه")
            .setMessage(
                "از آخرین همسان سازی اطلاعات با سرور ۳۰ روز می گذرد. لطفا اینترنت خود را روشن و دکمه همسان سازی را کلیک کنید"
            )
            .setCancelable(false)
            .setPositiveButton("همسان سازی") { _, _ ->
                validateSession(prefs)
            }
            .setNegativeButton("بعداً") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .show()

    }
    private fun validateSession(prefs: AppPreferences) {
        // The cast depends on `App` being the application class. `Application.onCreate` runs
        // before any activity, so `authApiService` is already assigned.
        val apiService = (application as App).authApiService
        lifecycleScope.launch {
            try {
                val response = apiService.checkSession()
                // Both the HTTP status and the body's `success` flag must hold; a null body counts
                // as failure. On success, the current time is stored in `timeLogin` and routing
                // continues.
                if (response.isSuccessful && response.body()?.success == true) {
                    prefs.timeLogin = DateTime.now().utcTicks
                    checkPermissionsAndProceed()
                } else {
                    handleInvalidSession(prefs)
                }
            } catch (e: CancellationException) {
                // The activity's end cancels the request; that leaves the session as it is.
                throw e
            } catch (e: Exception) {
                // Any other exception here, network failures included, clears the session as
                // well as showing the toast.
                Toast.makeText(this@LauncherActivity, "خطا در اتصال به شبکه", Toast.LENGTH_SHORT).show()
                handleInvalidSession(prefs)
            }
        }
    }
    private fun handleInvalidSession(prefs:AppPreferences) {
        prefs.clearSession()
        openLogin()
        finish()
    }

    /**
     * Automatic time is checked first, so when both conditions fail, only the date-and-time dialog
     * appears.
     */
    private fun isSystemSecure(): Boolean {
        if (!SystemManager.isAutoTimeEnabled(this)) {
            showSecurityDialog(
                "تنظیمات تاریخ و ساعت",
                "برای استفاده از برنامه، باید تنظیمات تاریخ و ساعت گوشی شما روی حالت خودکار (Automatic) باشد."
            )
            return false
        }
        if (SystemManager.isDeveloperOptionsEnabled(this)) {
            showSecurityDialog(
                "حالت توسعه\u200cدهنده",
                "برنامه در حالت Developer Options فعال اجرا نمی\u200cشود. لطفا این گزینه را در تنظیمات گوشی غیرفعال کنید."
            )
            return false
        }
        return true
    }

    /**
     * The single button finishes the activity, and cancelling is disabled, so the user can only
     * leave.
     */
    private fun showSecurityDialog(title: String, message: String) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
            .setPositiveButton("خروج") { _, _ -> finish() }.show()
    }
}
