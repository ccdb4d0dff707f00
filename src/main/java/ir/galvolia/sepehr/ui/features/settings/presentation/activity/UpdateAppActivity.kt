/*
 * Shows details of an available app update and lets the user download and install it. Update data
 * arrives either as an intent extra or from a version check run by the view model when no extra is
 * given. The view model's update state then drives the screen: it toggles the button, shows
 * download progress, and closes the screen when no update exists. Once the download completes, the
 * APK is handed to the system installer through a FileProvider content URI.
 */
package ir.galvolia.sepehr.ui.features.settings.presentation.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.network.dto.AppVersionData
import ir.galvolia.sepehr.databinding.ActivityUpdateAppBinding
import ir.galvolia.sepehr.ui.features.settings.data.factory.SettingsViewModelFactory
import ir.galvolia.sepehr.ui.features.settings.data.model.UpdateUiState
import ir.galvolia.sepehr.ui.features.settings.data.repository.SettingsRepository
import ir.galvolia.sepehr.ui.features.settings.presentation.viewmodel.SettingsViewModel
import java.io.File
import kotlinx.coroutines.launch

class UpdateAppActivity : BaseActivity() {

    private lateinit var binding: ActivityUpdateAppBinding

    /**
     * Holds the release shown on screen, and its download URL is what the update button uses. It
     * is set from the intent extra or from a later UpdateAvailable state.
     */
    private var updateData: AppVersionData? = null

    /**
     * The view model is created lazily on first access, with a repository built from the
     * application's public API service and OkHttp client.
     */
    private val viewModel: SettingsViewModel by viewModels {
        val app = application as App
        SettingsViewModelFactory(
            app,
            SettingsRepository(app.publicApiService, app.createPublicOkHttpClient(App.context))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEdgeToEdgePadding(binding.root, false)

        // Android 13 and later use the typed overload, and older versions use the deprecated
        // untyped one. Both read the "UPDATE_DATA" extra.
        this.updateData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("UPDATE_DATA", AppVersionData::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra("UPDATE_DATA")
        }

        // A version check runs only when no data was passed in. Otherwise the passed data is shown
        // at once and no network check is made.
        if (this.updateData == null) {
            viewModel.checkAppVersion()
        } else {
            displayUpdateInfo(this.updateData!!)
        }

        setupClickListeners()
        observeViewModel()
    }

    private fun setupClickListeners() {
        binding.btnUpdate.setOnClickListener {
            val downloadUrl = updateData?.downloadUrl
            // A null or empty URL shows a toast instead of starting a download.
            if (!downloadUrl.isNullOrEmpty()) {
                viewModel.downloadAndInstall(downloadUrl)
            } else {
                Toast.makeText(this, "لینک دانلود موجود نیست", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again when it is
            // started, so UI updates are not made while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.updateState.collect { state ->
                    when (state) {
                        is UpdateUiState.Idle -> Unit
                        is UpdateUiState.Loading -> {
                            binding.btnUpdate.isEnabled = false
                        }
                        is UpdateUiState.UpdateAvailable -> {
                            // Storing the new data here lets a later button click pick up its
                            // download URL.
                            updateData = state.data
                            displayUpdateInfo(state.data)
                            binding.btnUpdate.isEnabled = true
                        }
                        is UpdateUiState.Downloading -> {
                            binding.btnUpdate.isEnabled = false
                            binding.progressContainer.visibility = View.VISIBLE
                            // The same progress value feeds both the bar and the label. For
                            // example, 42 sets the bar to 42 and the label to "42%".
                            binding.progressDownload.progress = state.progress
                            binding.txtProgressPercent.text = "${state.progress}%"
                        }
                        is UpdateUiState.DownloadCompleted -> {
                            binding.progressContainer.visibility = View.GONE
                            installApk()
                        }
                        is UpdateUiState.Error -> {
                            binding.btnUpdate.isEnabled = true
                            Toast.makeText(this@UpdateAppActivity, state.message, Toast.LENGTH_LONG).show()
                        }
                        is UpdateUiState.NoUpdate -> {
                            Toast.makeText(this@UpdateAppActivity, "شما از آخرین نسخه استفاده می‌کنید", Toast.LENGTH_SHORT).show()
                            // When there is no update, the screen closes after the toast.
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun displayUpdateInfo(data: AppVersionData) {
        binding.txtVersionInfo.text = "نسخه ${data.versionApp}"
        // A null description falls back to a fixed message. The text is parsed as HTML in compact
        // mode.
        val html = data.descriptionUpdate ?: "توضیحاتی برای این نسخه ثبت نشده است."
        binding.txtUpdateDescription.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    }

    private fun installApk() {
        val file = File(getExternalFilesDir(null), "update.apk")
        // If update.apk is missing from the external files directory, no intent is sent and the
        // screen stays open.
        if (file.exists()) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The authority must match a FileProvider declared for this package, or
                // getUriForFile throws.
                val fileUri = FileProvider.getUriForFile(
                    this@UpdateAppActivity,
                    "${packageName}.fileprovider",
                    file
                )
                setDataAndType(fileUri, "application/vnd.android.package-archive")
                // The read grant lets the installer open the content URI, which it could not read
                // otherwise.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
            finish()
        }
    }
}
