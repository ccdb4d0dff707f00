/*
 * Shows either the privacy text or the about-app text as rendered HTML, picked by the
 * "CONTENT_TYPE" intent extra. onCreate builds the view, starts collecting the view model's
 * content state, then asks the view model to fetch the chosen text; any other value closes the
 * screen. Each state change toggles the progress bar and scroll view, sets the title and renders
 * the HTML, or shows a toast and closes on error.
 */
package ir.galvolia.sepehr.ui.features.settings.presentation.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.databinding.ActivityHtmlContentBinding
import ir.galvolia.sepehr.ui.components.view.toast.ToastCompat
import ir.galvolia.sepehr.ui.features.settings.data.factory.SettingsViewModelFactory
import ir.galvolia.sepehr.ui.features.settings.data.model.HtmlContentState
import ir.galvolia.sepehr.ui.features.settings.data.repository.SettingsRepository
import ir.galvolia.sepehr.ui.features.settings.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

class HtmlContentActivity : BaseActivity() {

    /**
     * Built lazily on first access through the factory below, so the application cast runs only
     * once the activity is attached.
     */
    private val viewModel: SettingsViewModel by viewModels {
        createViewModelFactory(this)
    }

    lateinit var binding: ActivityHtmlContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHtmlContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEdgeToEdgePadding(binding.toolbar, true, false)
        setupEdgeToEdgePadding(binding.root, false, true)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // A missing extra becomes an empty string, which matches neither branch below and so ends
        // in finish().
        val contentType = intent.getStringExtra("CONTENT_TYPE") ?: ""

        // Started before the fetch calls so the collector is already in place when they update the
        // state.
        observeState()

        if (contentType == "PRIVACY") {
            viewModel.fetchPrivacy()
        } else if (contentType == "ABOUT") {
            viewModel.fetchAboutApp()
        } else {
            finish()
        }
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Launched with lifecycleScope.launch, this collection keeps running until the
            // activity is destroyed, including while it is stopped.
            viewModel.htmlContentState.collect { state ->
                when (state) {
                    is HtmlContentState.Idle -> Unit
                    is HtmlContentState.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.scrollView.visibility = View.GONE
                    }
                    is HtmlContentState.Success -> {
                        binding.progressBar.visibility = View.GONE
                        binding.scrollView.visibility = View.VISIBLE
                        title = state.title

                        @Suppress("DEPRECATION")
                        binding.textContent.text = Html.fromHtml(state.content, Html.FROM_HTML_MODE_COMPACT)
                    }
                    is HtmlContentState.Error -> {
                        binding.progressBar.visibility = View.GONE
                        // The screen closes right after the toast, so an error leaves nothing to
                        // retry here.
                        ToastCompat.makeText(this@HtmlContentActivity, state.message, Toast.LENGTH_SHORT, 0).show()
                        finish()
                    }
                }
            }
        }
    }

    private fun createViewModelFactory(activity: HtmlContentActivity): ViewModelProvider.Factory {
        val app = activity.application as App
        val repository = SettingsRepository(app.publicApiService, app.createPublicOkHttpClient(App.context))
        return SettingsViewModelFactory(app, repository)
    }
}
