/*
 * Backs the settings screen by exposing two state flows that the UI observes: one for the app
 * update check and APK download, and one for the HTML text pages. Each public method sets a
 * Loading state at once and then calls the repository in viewModelScope, so the work is cancelled
 * when the ViewModel is cleared. checkAppVersion and downloadAndInstall both write updateState.
 * fetchPrivacy and fetchAboutApp both write htmlContentState, so the last request to finish
 * decides what is shown.
 */
package ir.galvolia.sepehr.ui.features.settings.presentation.viewmodel

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import ir.galvolia.sepehr.ui.features.settings.data.model.HtmlContentState
import ir.galvolia.sepehr.ui.features.settings.data.model.UpdateUiState
import ir.galvolia.sepehr.ui.features.settings.data.repository.SettingsRepository
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The Application is used only to read the installed package's version code and to find the
 * app-specific external files directory for the download.
 */
class SettingsViewModel(
    application: Application,
    private val repository: SettingsRepository
) : AndroidViewModel(application) {

    /**
     * Carries both the result of the version check and the download progress, and starts as Idle
     * until a method is called.
     */
    private val _updateState = MutableStateFlow<UpdateUiState>(UpdateUiState.Idle)
    val updateState: StateFlow<UpdateUiState> = _updateState.asStateFlow()

    private val _htmlContentState = MutableStateFlow<HtmlContentState>(HtmlContentState.Idle)
    val htmlContentState: StateFlow<HtmlContentState> = _htmlContentState.asStateFlow()

    fun checkAppVersion() {
        // Set before the coroutine starts, so observers see Loading even before the repository
        // call suspends.
        _updateState.value = UpdateUiState.Loading
        viewModelScope.launch {
            try {
                val response = repository.checkVersion()
                if (response.isSuccessful) {
                    val remoteData = response.body()?.data
                    if (remoteData != null) {
                        // Example: a remote versionCodeApp of 12 against a local 11 gives
                        // UpdateAvailable, and 11 against 11 gives NoUpdate. If the local lookup
                        // fails it returns 0, so any positive remote code counts as an update.
                        val localVersionCode = getCurrentVersionCode()

                        // مقایسه ورژن
                        if (remoteData.versionCodeApp > localVersionCode) {
                            _updateState.value = UpdateUiState.UpdateAvailable(remoteData)
                        } else {
                            _updateState.value = UpdateUiState.NoUpdate
                        }
                    } else {
                        // The HTTP call succeeded, but the body or its data field was null.
                        _updateState.value = UpdateUiState.Error("اطلاعات نسخه دریافت نشد")
                    }
                } else {
                    _updateState.value = UpdateUiState.Error("خطا در برقراری ارتباط با سرور")
                }
            } catch (e: Exception) {
                // Catches any exception thrown by checkVersion and appends its message to the
                // shown error.
                _updateState.value = UpdateUiState.Error("خطای شبکه: ${e.message}")
            }
        }
    }

    fun fetchPrivacy(){
        _htmlContentState.value = HtmlContentState.Loading
        viewModelScope.launch {
            try {
                val response = repository.getPrivacy()
                if (response.isSuccessful) {
                    // A null body, data or privacy field all lead to the same error state.
                    val data = response.body()?.data?.privacy
                    if(data != null){
                        _htmlContentState.value = HtmlContentState.Success("حریم خصوصی", data)
                    }else{
                        _htmlContentState.value = HtmlContentState.Error("خطا در دریافت اطلاعات")
                    }
                }else{
                    _htmlContentState.value = HtmlContentState.Error("خطا در دریافت اطلاعات")
                }
            }catch (e: Exception){
                // Unlike the version check, the exception message is not included here.
                _htmlContentState.value = HtmlContentState.Error("خطای شبکه")
            }
        }
    }

    fun fetchAboutApp(){
        _htmlContentState.value = HtmlContentState.Loading
        viewModelScope.launch {
            try {
                val response = repository.getAboutApp()
                if (response.isSuccessful) {
                    val data = response.body()?.data?.aboutApplication
                    if(data != null){
                        _htmlContentState.value = HtmlContentState.Success("درباره برنامه", data)
                    }else{
                        _htmlContentState.value = HtmlContentState.Error("خطا در دریافت اطلاعات")
                    }
                }else{
                    _htmlContentState.value = HtmlContentState.Error("خطا در دریافت اطلاعات")
                }
            }catch (e: Exception){
                _htmlContentState.value = HtmlContentState.Error("خطای شبکه")
            }
        }
    }

    /**
     * Returns the installed version code as a Long, or 0 if the package lookup throws.
     */
    private fun getCurrentVersionCode(): Long {
        val context = getApplication<Application>()
        return try {
            // On API 33 and above, the PackageInfoFlags overload is used; older releases take the
            // int-flags overload.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            // روش سازگار برای گرفتن ورژن کد به صورت لانگ
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28, longVersionCode is read; older releases widen the int versionCode.
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
        } catch (e: Exception) {
            0L
        }
    }
    /**
     * Does not set a Loading state first, so updateState keeps its previous value until the first
     * progress value arrives.
     */
    fun downloadAndInstall(downloadUrl: String) {
        val context = getApplication<Application>()
        // Always targets the fixed name update.apk in the app-specific external files directory.
        val destinationFile = File(context.getExternalFilesDir(null), "update.apk")

        viewModelScope.launch {
            // Each progress value below 100 becomes Downloading(progress), for example 45 becomes
            // Downloading(45), and 100 or above becomes DownloadCompleted. catch only handles
            // errors thrown upstream of collect.
            repository.downloadApk(downloadUrl, destinationFile)
                .catch { e ->
                    _updateState.value = UpdateUiState.Error("خطا در دانلود: ${e.message}")
                }
                .collect { progress ->
                    if (progress < 100) {
                        _updateState.value = UpdateUiState.Downloading(progress)
                    } else {
                        _updateState.value = UpdateUiState.DownloadCompleted
                    }
                }
        }
    }
}
