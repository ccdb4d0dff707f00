/*
 * Checks each response after the request runs. On HTTP 401 it clears the stored session, posts a
 * launch of LoginActivity as a fresh task, and fails the call with TokenExpiredException. Any
 * other status is returned unchanged.
 */
package ir.galvolia.sepehr.core.network.interceptors

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.LoginActivity
import okhttp3.Interceptor
import okhttp3.Response

class AuthErrorInterceptor(
    private val context: Context,
    private val prefs: AppPreferences
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code == 401) {
            prefs.clearSession()

            // The launch is posted to the main looper rather than run on the network thread. The
            // application context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            Handler(Looper.getMainLooper()).post {
                val intent = Intent(context.applicationContext, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
                }
                context.applicationContext.startActivity(intent)

            }

            // Throwing means the 401 response is never returned, so callers see a failed call
            // instead; it is closed here.
            response.close()
            // Being an IOException, this surfaces to callers as a failed call.
            throw TokenExpiredException("نشست کاربری شما منقضی شده است.")
        }

        return response
    }
}
