/*
 * Shows the user's features, fetched from authApiService, in a two-column grid, and routes each
 * tap. A feature whose mode is "android_tool" opens a local activity found by class name through
 * reflection, with no network call. Any other mode asks the server for a web form session and
 * opens WebViewActivity with the returned url. Both network calls run in lifecycleScope, so they
 * are cancelled when the activity is destroyed. Failures are reported only through short toasts.
 */
package ir.galvolia.sepehr.ui.features.tools.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.network.dto.FeatureDto
import ir.galvolia.sepehr.ui.components.view.toast.ToastCompat
import ir.galvolia.sepehr.ui.features.tools.presentation.adapter.FeaturesAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class AllFeaturesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_features)

        setupEdgeToEdgePadding(findViewById(R.id.toolbar), applyBottom = false)

        findViewById<MaterialToolbar>(R.id.toolbar)
            .setNavigationOnClickListener { finish() }

        // The fetch runs on every onCreate, so a recreated activity, for example after rotation,
        // requests the list again.
        fetchFeatures()
    }

    private fun fetchFeatures() {
        val app = application as App
        val authApiService = app.authApiService
        // lifecycleScope cancels this coroutine on destroy, which is why the cancellation case
        // below must be rethrown.
        lifecycleScope.launch {
            try {
                val response = authApiService.userFeatures()
                // A failed call or an empty body leaves the grid unset, and the user is not told; a
                // thrown exception leaves it unset with a network error message.
                if (response.isSuccessful && response.body() != null) {
                    setupRecyclerView(response.body()!!.features)
                }
            } catch (e: CancellationException) {
                // Rethrowing keeps a normal cancellation from being caught by the generic handler
                // and shown as a network error.
                throw e
            } catch (e: Exception) {
                ToastCompat.makeText(this@AllFeaturesActivity, "خطا در اتصال به شبکه", Toast.LENGTH_SHORT, 0).show()
            }
        }
    }

    private fun setupRecyclerView(features: List<FeatureDto>) {
        findViewById<RecyclerView>(R.id.rv_features).apply {
            layoutManager = GridLayoutManager(this@AllFeaturesActivity, 2)
            // The click lambda hands the tapped FeatureDto back to handleFeatureClick.
            adapter = FeaturesAdapter(features) { handleFeatureClick(it) }
        }
    }

    private fun handleFeatureClick(feature: FeatureDto) {
        // Only this exact mode string takes the local path; every other mode, including null,
        // falls through to the web session request.
        if (feature.mode == "android_tool") {
            val toolName = feature.androidTool
            if (toolName.isNullOrBlank()) {
                ToastCompat.makeText(this, "ابزار معتبر نیست", Toast.LENGTH_SHORT, 0).show()
                return
            }
            // For example, an androidTool of "Qibla" becomes "QiblaActivity", which is then looked
            // up in each package below in turn.
            val className = "${toolName}Activity"
            val packages = listOf(
                "ir.galvolia.sepehr.ui.features.tools.presentation.activity",
                "ir.galvolia.sepehr.ui.features.calendar.presentation.activity",
                "ir.galvolia.sepehr.ui.features.mafatih.presentation.activity",
                "ir.galvolia.sepehr.ui.features.quran.presentation.activity",
                "ir.galvolia.sepehr.ui.features.profile.presentation.activity",
                "ir.galvolia.sepehr.ui.features.settings.presentation.activity",
                "ir.galvolia.sepehr.ui.features.home.presentation.activity",
                "ir.galvolia.sepehr.ui.features.adhan"
            )
            var targetClass: Class<*>? = null
            // Packages are tried in list order and the first match wins, so a class name that
            // exists in two packages resolves to the earlier one. A ClassNotFoundException only
            // moves on to the next package.
            for (pkg in packages) {
                try {
                    targetClass = Class.forName("$pkg.$className")
                    break
                } catch (_: ClassNotFoundException) { }
            }
            if (targetClass != null) {
                val intent = Intent(this, targetClass).apply {
                    // The feature's payload is forwarded unchanged under the "extra_payload" key.
                    putExtra("extra_payload", feature.androidToolPayload)
                }
                startActivity(intent)
            } else {
                ToastCompat.makeText(this, "این قابلیت در این نسخه موجود نیست ($className)", Toast.LENGTH_SHORT, 0).show()
            }
            // The early return keeps a local tool from also starting the web session request
            // below.
            return
        }
        val app = application as App
        val authApiService = app.authApiService
        lifecycleScope.launch {
            try {
                val response = authApiService.webviewFormSession(key = feature.key)
                // Access needs both an HTTP success and a body whose success flag is true. A null
                // body or a missing flag counts as denied.
                if (response.isSuccessful && response.body()?.success == true) {
                    val url = response.body()?.url
                    val intent = Intent(this@AllFeaturesActivity, ir.galvolia.sepehr.ui.components.view.webview.WebViewActivity::class.java).apply {
                        putExtra("url", url)
                    }
                    startActivity(intent)
                } else {
                    ToastCompat.makeText(
                        this@AllFeaturesActivity,
                        getString(R.string.feature_access_denied),
                        Toast.LENGTH_LONG,
                        0
                    ).show()
                }
            } catch (e: Exception) {
                ToastCompat.makeText(this@AllFeaturesActivity, "خطا در اتصال به شبکه", Toast.LENGTH_SHORT, 0).show()
            }
        }
    }
}
