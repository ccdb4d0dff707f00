/*
 * Opens a named web page in the in-app web view. It requests a web view session keyed by the route
 * name and, when the server reports success, starts WebViewActivity with the returned URL and a
 * title chosen from the route.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import android.content.Intent
import android.widget.Toast
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.network.api.AuthenticatedApiService
import ir.galvolia.sepehr.ui.components.view.toast.ToastCompat
import ir.galvolia.sepehr.ui.components.view.webview.WebViewActivity

internal class WebPageClickHandler(
    private val apiService: AuthenticatedApiService,
    private val routeName: String,
    private val activity: MainActivity
) {
    suspend fun handleWebPageClick() {
        try {
            val response = apiService.webviewSession(key = routeName)
            // A null body or a false success flag counts as denial, just like an HTTP error.
            if (response.isSuccessful && response.body()?.success == true) {
                val targetUrl = response.body()?.url
                val intent = Intent(activity, WebViewActivity::class.java).apply {
                    putExtra("url", targetUrl)
                    // The title depends on the route: blogs gets a fixed literal, support gets the
                    // support string resource, and any other route gets the app name.
                    putExtra(
                        "title",
                        when (routeName) {
                            "blogs" -> "بلاگ سپهر"
                            "support" -> activity.getString(R.string.nav_support)
                            else -> activity.getString(R.string.app_name)
                        }
                    )
                }
                activity.startActivity(intent)
            } else {
                // The denial toast uses the long duration, unlike the network error message below.
                ToastCompat.makeText(
                    activity,
                    activity.getString(R.string.web_page_denied),
                    Toast.LENGTH_LONG,
                    0
                )
                    .show()
            }
        } catch (_: Exception) {
            // Exceptions show a short fixed message rather than the denial toast.
            ToastCompat.makeText(activity, "خطا در اتصال به شبکه", Toast.LENGTH_SHORT, 0).show()
        }
    }
}
