/*
 * Runs the app's startup gate: it animates the logo, waits a fixed two seconds, checks the server
 * status, then checks notification permission, and finally hands off to LauncherActivity. Control
 * flows from onCreate to checkApiStatus, then to an update dialog, an error sheet, or
 * checkNotificationPermission, and every path that continues ends in startApp. Both result
 * launchers are registered as fields because AndroidX requires registration before the activity
 * starts. Their callbacks re-enter the same chain, through the permission result or the return
 * from settings.
 */
package ir.galvolia.sepehr.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.LauncherActivity
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.network.dto.ApiStatusData
import ir.galvolia.sepehr.core.utils.NetworkUtils
import ir.galvolia.sepehr.ui.components.view.dialog.BottomActionDialog
import ir.galvolia.sepehr.ui.components.view.dialog.BottomActionViewBottom
import ir.galvolia.sepehr.ui.components.view.permissionManager.helpers.NotificationPermissionHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * صفحه اسپلش (Launch Screen)
 * نقش: نمایش لوگو و بررسی شرایط اولیه
*/
class SplashActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the coroutine that calls checkApiStatus is launched, so the
     * delayed status check always finds it set.
     */
    private lateinit var appStatusRepository: AppStatusRepository


    // Permission launcher for POST_NOTIFICATIONS
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // User allowed -> go to app
                startApp()
            } else {
                // User denied -> show message and go to Settings
                showPermissionDeniedDialog()
            }
        }

    // Back from the notification settings, startup goes on with or without the permission.
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { startApp() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val app = application as App
        // Must run before the launch below, because checkApiStatus reads this repository once the
        // delay ends.
        appStatusRepository = AppStatusRepository(app.publicApiService)

        val imageView = findViewById<ImageView>(R.id.imageView)

        // شروع با حالت شفاف
        imageView.apply {
            // Starting values for the animation, so the logo fades in from transparent while
            // growing from half size to full size.
            alpha = 0f
            scaleX = 0.5f
            scaleY = 0.5f
        }

        // The lifecycleScope coroutine is cancelled if the activity is destroyed. The 2000 ms
        // delay is longer than the 1500 ms animation, so the logo holds at full size for about 500
        // ms. OvershootInterpolator briefly scales it past 1 before it settles.
        lifecycleScope.launch {
            // ✅ انیمیشن با تایمر ثابت (بدون توقف)
            imageView.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(OvershootInterpolator())
                .setDuration(1500)
                .start()

            // ⏳ صبر برای پایان زمان انیمیشن (مثلاً 2 ثانیه)
            delay(2000)

            // بعد از پایان انیمیشن، مرحله بعد شروع شود
            checkApiStatus()
        }
    }

    /**
     * Offline, the server check and any update prompt are skipped entirely, and startup goes
     * straight to the permission step.
     */
    fun checkApiStatus() {
        // بررسی اینترنت
        if (!NetworkUtils.isInternetAvailable(this)) {
            // اگر اینترنت نیست، مستقیم بریم مرحله بعد (Permission)
            checkNotificationPermission()
            return
        }

        lifecycleScope.launch {
            val result = appStatusRepository.checkApiStatus()

            // The update dialog appears only when forceUpdate and isDeprecated are both true. Any
            // other combination continues straight to the permission step.
            result.onSuccess { status ->
                if (status.forceUpdate && status.isDeprecated) {
                    // اجباری: بروزرسانی
                    showUpdateDialog(status)
                } else {
                    // اگر آپدیت نداشت، برو به مرحله بعد (Permission)
                    checkNotificationPermission()
                }
            }

            // On failure, the error sheet offers a retry that calls this method again, including
            // the connectivity test.
            result.onFailure { error ->
                showErrorAndExit("خطا در برقراری ارتباط با سرور: ${error.message}")
            }
        }
    }


    // STEP 2: CHECK NOTIFICATION PERMISSION

    private fun checkNotificationPermission() {
        // The order of checks matters. A granted permission starts the app, a previous denial
        // (rationale case) shows an explanation first, and otherwise the system prompt is
        // requested directly.
        when {
            // Permission granted
            NotificationPermissionHelper.isGranted(this) -> {
                startApp()
            }

            // Should show rationale (user denied before)
            NotificationPermissionHelper.shouldShowRationale(this) -> {
                showRationaleDialog()
            }

            // First time asking
            else -> {
                // The answer arrives in the permissionLauncher callback, which either starts the
                // app or shows the denied dialog.
                NotificationPermissionHelper.requestPermission(permissionLauncher)
            }
        }
    }

    private fun startApp() {
        // Go to Launcher, which decides: Login or Home
        val intent = Intent(this, LauncherActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so pressing back in the launcher does
        // not return here.
        finish()
    }

    private fun showUpdateDialog(status: ApiStatusData) {
        // The wording depends only on forceUpdate, not on isDeprecated.
        val msg = if (status.forceUpdate) {
            "نسخه برنامه شما دیگر پشتیبانی نمی‌شود.\nلطفاً برای ادامه، برنامه را بروزرسانی کنید."
        } else {
            "نسخه جدیدی از برنامه موجود است.\nآیا مایل به بروزرسانی هستید؟"
        }

        val builder = AlertDialog.Builder(this)
            .setTitle("بروزرسانی")
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton("بروزرسانی") { _, _ ->
                openUpdateUrl(status.updateUrl)
                // With a forced update, the activity closes after opening the link, so startup
                // cannot continue without updating.
                if (status.forceUpdate) finish()
            }

        // When the update is forced, the only other choice is exit. Otherwise "later" resumes the
        // normal flow at the permission step.
        if (status.forceUpdate) {
            builder.setNegativeButton("خروج") { _, _ -> finish() }
        } else {
            builder.setNegativeButton("بعداً") { _, _ ->
                // اگر کاربر بعداً زد، برو به مرحله بعد (Permission)
                checkNotificationPermission()
            }
        }
        builder.show()
    }

    private fun showErrorAndExit(message: String) {
        // The sheet is not cancelable, so the user must choose retry or exit.
        BottomActionDialog.DialogBuilder()
            .setTitle("خطای سیستمی")
            .setSubTitle(message)
            .setPositiveButton("تلاش مجدد", R.color.holo_green_dark, R.color.holo_green_dark, object :
                BottomActionViewBottom.BottomDialogPositiveClickListener {
                override fun onPositiveButtonClicked() = checkApiStatus()
            })
            .setNegativeButton("خروج", R.color.gray_lite, R.color.gray, object :
                BottomActionViewBottom.BottomDialogNegativeClickListener {
                override fun onNegativeButtonClicked() = finish()
            })
            .setCancelable(false).build(this).showAsBottomSheet()
    }


    private fun showRationaleDialog() {
        AlertDialog.Builder(this)
            .setTitle("اجازه نوتیفیکیشن")
            .setMessage("برای یادآوری‌ها نیاز به نمایش اعلان داریم")
            .setCancelable(false)
            .setPositiveButton("اجازه بده") { _, _ ->
                NotificationPermissionHelper.requestPermission(permissionLauncher)
            }
            .setNegativeButton("بعداً") { dialog, _ ->
                dialog.dismiss()
                startApp()
            }
            .show()
    }

    /**
     * Reached only after the system prompt was denied.
     */
    private fun showPermissionDeniedDialog() {
        AlertDialog.Builder(this)
            .setTitle("دسترسی لازم است")
            .setMessage("برای فعال شدن یادآوری‌ها باید نوتیفیکیشن را از تنظیمات فعال کنید")
            .setCancelable(false)
            .setPositiveButton("تنظیمات") { _, _ ->
                // Open app settings
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    // The package extra scopes the settings screen to this app's notification
                    // settings. On return, settingsLauncher calls startApp whether or not the user
                    // enabled notifications.
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }
                settingsLauncher.launch(intent)
            }
            .setNegativeButton("بیخیال") { _, _ ->
                // Continue anyway
                startApp()
            }
            .show()
    }
    private fun openUpdateUrl(updateUrl: String?) {
        // A null or blank URL shows a toast and sends no intent.
        if (!updateUrl.isNullOrBlank()) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)))
            } catch (e: Exception) {
                Toast.makeText(this, "خطا در باز کردن لینک", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "لینک بروزرسانی یافت نشد", Toast.LENGTH_SHORT).show()
        }
    }
}
