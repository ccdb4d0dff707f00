/*
 * Opens a feature in the in-app web view. It asks the API for a form session keyed by the
 * feature's key and, when the server reports success, starts WebViewActivity with the returned URL
 * and the feature's title.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import android.content.Intent
import android.widget.Toast
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.network.api.AuthenticatedApiService
import ir.galvolia.sepehr.core.network.dto.FeatureDto
import ir.galvolia.sepehr.ui.components.view.toast.ToastCompat
import ir.galvolia.sepehr.ui.components.view.webview.WebViewActivity

internal class FeatureClickHandler(
    private val apiService: AuthenticatedApiService,
    private val feature: FeatureDto,
    private val activity: MainActivity
) {
    suspend fun handleFeatureClick() {
        try {
            val response = apiService.webviewFormSession(key = feature.key)
            // Both an HTTP success and a body success flag of true are required, and a null body
            // counts as denial.
            if (response.isSuccessful && response.body()?.success == true) {
                val targetUrl = response.body()?.url
                val intent = Intent(activity, WebViewActivity::class.java).apply {
                    putExtra("url", targetUrl)
                    putExtra("title", feature.title)
                }
                activity.startActivity(intent)
            } else {
                ToastCompat.makeText(
                    activity,
                    activity.getString(R.string.feature_access_denied),
                    Toast.LENGTH_LONG,
                    0
                )
                    .show()
            }
        } catch (_: Exception) {
            // Any exception, such as a network failure, shows a short fixed message instead of the
            // longer denial toast.
            ToastCompat.makeText(activity, "خطا در اتصال به شبکه", Toast.LENGTH_SHORT, 0).show()
        }
    }
}
