/*
 * Sets up the whole process when it starts: it initialises the calendar manager, creates the
 * notification channels, schedules the next prayer when a coordinate is stored, starts the date
 * notification service, and builds three HTTP clients and the API services on top of them. The
 * three services are `lateinit` fields assigned at the very end of `onCreate`, and activities read
 * them through `(application as App)`. The auth client stacks a request interceptor and an error
 * interceptor. The guest and public clients both use `PublicRequestInterceptor`. All three clients
 * log requests and share 30-second timeouts.
 */
package ir.galvolia.sepehr

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.work.Configuration

import ir.galvolia.sepehr.calendar.datetime.islamic.IranianIslamicCalendarManager
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.network.ApiClient
import ir.galvolia.sepehr.core.network.api.AuthenticatedApiService
import ir.galvolia.sepehr.core.network.api.GuestApiService
import ir.galvolia.sepehr.core.network.api.PublicApiService
import ir.galvolia.sepehr.core.network.interceptors.AuthErrorInterceptor
import ir.galvolia.sepehr.core.network.interceptors.AuthRequestInterceptor
import ir.galvolia.sepehr.core.network.interceptors.LoggingInterceptor
import ir.galvolia.sepehr.core.network.interceptors.PublicRequestInterceptor
import ir.galvolia.sepehr.core.scheduler.prayer.PrayerScheduler
import ir.galvolia.sepehr.core.services.DateNotificationService
import ir.galvolia.sepehr.ui.components.view.permissionManager.AppNotificationChannels
import ir.galvolia.sepehr.ui.features.adhan.PrayerProvider

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class App : Application(), Configuration.Provider {

    companion object{

        /**
         * Assigned in `onCreate`; reading `context` before then throws
         * `UninitializedPropertyAccessException`.
         */
        private lateinit var instance:App



        val context: Context get() = instance.applicationContext
    }


    /**
     * Assigned only after every other step of `onCreate` has run; it is read by
     * `LauncherActivity.validateSession`.
     */
    lateinit var authApiService: AuthenticatedApiService
    lateinit var guestApiService: GuestApiService
    lateinit var publicApiService: PublicApiService

    /** No manifest merge brings WorkManager's startup initializer, so it asks the app for this. */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        instance=this
        // Remote debugging of WebView contents is switched on only when the manifest marks the app
        // debuggable, as in debug builds, and off otherwise.
        WebView.setWebContentsDebuggingEnabled(applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)



        // Initialize calendar manager
        IranianIslamicCalendarManager.init(this)

        //  Create notification channels
        AppNotificationChannels.create(this)

        // Initialize prayer scheduler
        val appPreferences = AppPreferences(this)
        val coordinate = appPreferences.coordinate
        // Without a stored coordinate, no provider is built and nothing is scheduled on this
        // start.
        coordinate?.let { coord ->
            val parameters = appPreferences.prayTimeMethod.parameters
            val prayerProvider = PrayerProvider(
                coordinate = coord,
                calculationParameters = parameters,
                prefs = appPreferences
            )
            // The provider is handed to the scheduler before the first scheduling call that
            // follows.
            PrayerScheduler.initialize(prayerProvider)
            PrayerScheduler.scheduleNext(this)
        }


        // From API 26 on, the started service must call startForeground within a few seconds or
        // the system stops it.
        // From Android 12 on, a process started in the background (an alarm, a job) may not start
        // it; it is then refused and the notification waits for the next start.
        try {
            ContextCompat.startForegroundService(
                this,
                Intent(this, DateNotificationService::class.java)
            )
        } catch (e: IllegalStateException) {
        }


        // بعد از مقداردهی prefs و ساخت App
        val authOkHttpClient = createAuthOkHttpClient(instance)
        // Each factory builds its own `AppPreferences` from the application context, so the three
        // clients do not share a preferences object.
        val guestOkHttpClient = createGuestOkHttpClient(instance)
        val publicOkHttpClient = createPublicOkHttpClient(instance)
        authApiService = ApiClient.getAuthApiService(authOkHttpClient)
        guestApiService = ApiClient.getGuestApiService(guestOkHttpClient)
        publicApiService = ApiClient.getPublicApiService(publicOkHttpClient)




    }
    /**
     * OkHttp runs application interceptors in the order they were added, so the request
     * interceptor changes the request before the error interceptor and the logger see it.
     */
    fun createAuthOkHttpClient(context: Context): OkHttpClient {
        val prefs = AppPreferences(context.applicationContext)
        return OkHttpClient.Builder()
            .addInterceptor(AuthRequestInterceptor(prefs))
            .addInterceptor(AuthErrorInterceptor(context.applicationContext, prefs))
            .addInterceptor(LoggingInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    /**
     * Built the same way as the public client, with the same interceptor and timeouts.
     */
    fun createGuestOkHttpClient(context: Context): OkHttpClient {
        val prefs = AppPreferences(context.applicationContext)
        return OkHttpClient.Builder()
            .addInterceptor(PublicRequestInterceptor(prefs)) // هدرهای گاست
            .addInterceptor(LoggingInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    fun createPublicOkHttpClient(context: Context): OkHttpClient {
        val prefs = AppPreferences(context.applicationContext)
        return OkHttpClient.Builder()
            .addInterceptor(PublicRequestInterceptor(prefs)) // هدرهای عمومی
            .addInterceptor(LoggingInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }


}
