/*
 * Hosts the app's own web pages in a WebView and connects them to native features. onCreate reads
 * the target URL and title from the launching intent. It builds the feature handlers around one
 * NativeEventEmitter and puts them behind a NativeDispatcher, which page script reaches as an
 * AppBridge. Only then does it configure and load the WebView with client headers. Native results
 * reach the page through the shared emitter, while pickers, camera capture and permission prompts
 * come back through activity-result launchers that forward to MediaHandler or PermissionManager.
 */
package ir.galvolia.sepehr.ui.components.view.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.ui.components.view.webview.bridge.download.BridgeDownloadManager
import ir.galvolia.sepehr.ui.components.view.webview.handlers.AppInfoHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.BatteryHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.BrowserHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.ClipboardHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.DeviceHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.DownloadHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.LocationHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.MediaHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.NetworkHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.PermissionHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.PhoneHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.PingHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.ShareHandler
import ir.galvolia.sepehr.ui.components.view.webview.handlers.ThemeHandler
import ir.galvolia.sepehr.ui.components.view.webview.permission.PermissionManager
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * Back presses and the toolbar's up arrow both step back through WebView history before closing
 * the screen.
 */
class WebViewActivity : BaseActivity() {

    private lateinit var webView: WebView
    private lateinit var toolbar: Toolbar

    /**
     * Built in onCreate before initializeBridge, because PermissionHandler receives it and
     * permissionLauncher forwards results to it.
     */
    private lateinit var permissionManager: PermissionManager
    /**
     * Holds the WebView's pending file-chooser callback between onShowFileChooser and the
     * fileChooserLauncher result. It is reset to null once answered, so the same callback is never
     * called twice.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    // Feature managers
    private lateinit var locationHandler: LocationHandler
    /**
     * Unlike the other handlers, these are kept as fields because code outside initializeBridge
     * uses them later: launcher results use mediaHandler, link handling uses browserHandler and
     * the download listener uses downloadHandler.
     */
    private lateinit var mediaHandler: MediaHandler

    private lateinit var browserHandler: BrowserHandler
    private lateinit var downloadHandler: DownloadHandler

    // Event Emitter
    private lateinit var emitter: NativeEventEmitter

    // JS Bridge
     private lateinit var appBridge: AppBridge
    // NativeDispatcher (کنترلر اصلی request/response)
    private lateinit var dispatcher: NativeDispatcher

    // Image picker launchers
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (::mediaHandler.isInitialized) mediaHandler.handleSingleResult(uri, "image")
    }

    /**
     * All launchers are registered as property initializers because AndroidX requires registration
     * before the activity is started. Each result is dropped if mediaHandler has not been built
     * yet. The string tag tells MediaHandler which kind of request the URIs answer.
     */
    private val imagesPickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris ->
        if (::mediaHandler.isInitialized) mediaHandler.handleMultipleResult(uris, "image")
    }

    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        if (::mediaHandler.isInitialized) mediaHandler.handleSingleResult(uri, "file")
    }

    private val filesPickerLauncher = registerForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments()
    ) { uris ->
        if (::mediaHandler.isInitialized) mediaHandler.handleMultipleResult(uris, "file")
    }

    /**
     * TakePicture and CaptureVideo return only a success flag, so MediaHandler must keep the
     * target Uri it passed when launching in order to use the result.
     */
    private val cameraActivityLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (::mediaHandler.isInitialized) mediaHandler.handleCameraImage(success)
    }

    private val videoActivityLauncher = registerForActivityResult(
        ActivityResultContracts.CaptureVideo()
    ) { success ->
        if (::mediaHandler.isInitialized) mediaHandler.handleCameraVideo(success)
    }

    /**
     * Video and audio also use GetContent, so they differ from the single-image picker only by the
     * MIME pattern given at launch and by the tag.
     */
    private val videoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (::mediaHandler.isInitialized) mediaHandler.handleSingleResult(uri, "video")
    }

    private val audioPickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (::mediaHandler.isInitialized) mediaHandler.handleSingleResult(uri, "audio")
    }

    // مدیریت درخواست دسترسی‌ها
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        permissionManager.onPermissionResult(result)
    }

    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // clipData wins over data. A pick of three files yields a three-URI array from
            // clipData, a single pick with only data set yields a one-element array, and a result
            // with neither gives null.
            val results = result.data?.let { intent ->
                val data = intent.data
                val clipData = intent.clipData
                when {
                    clipData != null -> Array(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
                    data != null -> arrayOf(data)
                    else -> null
                }
            }
            filePathCallback?.onReceiveValue(results)
        } else {
            // A cancelled chooser is still answered, with null, so WebView learns that nothing was
            // chosen.
            filePathCallback?.onReceiveValue(null)
        }
        filePathCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        webView = findViewById(R.id.webView)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
        toolbar.navigationIcon?.setTint(Color.BLACK)

        permissionManager = PermissionManager(this, permissionLauncher)

        val appBar = findViewById<AppBarLayout>(R.id.appBarLayout)

        // Build headers
        val deviceId = AppPreferences(this).getDeviceId()
        // Only https URLs on the app host are accepted. A missing extra, an http URL or another
        // host falls back to a fixed page on that host.
        val url = intent.getStringExtra("url")?.takeIf { isAppUrl(it) } ?: "https://app.example/notfounds"
        val title = intent.getStringExtra("title")
        // The intent title is shown until the page reports its own non-empty title through
        // onReceivedTitle.
        if (title != null) setTitle(title)

        // These headers are sent only with the initial loadUrl request; this code does not add
        // them to later navigations inside the WebView.
        val headers = mapOf(
            "X-Client-Type" to "android-webview",
            "X-Device-Id" to deviceId,
            "X-Version-Api" to "1"
        )

        // initializeBridge must run first, because setupWebView's listeners use downloadHandler
        // and browserHandler. The JavaScript interface must also be added before loadUrl for the
        // first page to see it.
        initializeBridge()
        setupWebView(url, headers)

        webView.setBackgroundColor(Color.TRANSPARENT)

        onBackPressedDispatcher.addCallback(this) {
            if (webView.canGoBack()) webView.goBack() else finish()
        }
    }

    /**
     * Compares scheme and host exactly. Port, path and query are ignored, and a subdomain of the
     * host does not match.
     */
    private fun isAppUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return uri.scheme == "https" && uri.host == "app.example"
    }

    /**
     * Sets every client and listener before calling loadUrl, so the first page load is already
     * covered by them.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String, headers: Map<String, String>) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            databaseEnabled = true
        }

        // Downloads the page starts directly skip the bridge. The file name is guessed from the
        // URL, Content-Disposition and MIME type, and the id is auto_download_ plus the current
        // time in milliseconds.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val filename = URLUtil.guessFileName(url, contentDisposition, mimetype)
            val params = JSONObject().apply {
                put("url", url)
                put("fileName", filename)
            }
            val downloadId = "auto_download_${System.currentTimeMillis()}"
            downloadHandler.download(downloadId, params)
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (!title.isNullOrEmpty()) {
                    setTitle(title)
                }
            }

            // Returning true marks every console message as handled, so none reach the default
            // log.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean = true
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Storing the callback before launching lets fileChooserLauncher answer it later.
                // Returning true tells WebView that this activity will deliver the result.
                this@WebViewActivity.filePathCallback = filePathCallback
                fileChooserParams?.createIntent()?.let { intent ->
                    fileChooserLauncher.launch(intent)
                }
                return true
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A request without a URL is left to WebView's default handling.
                val urlString = request?.url?.toString() ?: return false
                return if (urlString.startsWith("https://app.example/wv")) false
                else { browserHandler.openExternal(urlString); true }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}
            override fun onPageFinished(view: WebView?, url: String?) {}


        }

        // بارگذاری URL با headers
        webView.loadUrl(url, headers)
    }

    private fun initializeBridge() {
        // One emitter bound to this WebView is shared by every handler, so all native-to-page
        // events go through the same channel.
        emitter = NativeEventEmitter(webView)

        mediaHandler = MediaHandler(
            this, emitter,
            imagePickerLauncher,
            imagesPickerLauncher,
            videoPickerLauncher,
            audioPickerLauncher,
            filePickerLauncher,
            filesPickerLauncher,
            cameraActivityLauncher,
            videoActivityLauncher
        )
        locationHandler = LocationHandler(this, emitter)

        val deviceHandler = DeviceHandler(emitter)
        val pingHandler = PingHandler(emitter)
        val batteryHandler = BatteryHandler(this, emitter)
        val networkHandler = NetworkHandler(this, emitter)
        val themeHandler = ThemeHandler(this, emitter)
        val appInfoHandler = AppInfoHandler(this, emitter)
        val clipboardHandler = ClipboardHandler(this, emitter)
        val shareHandler = ShareHandler(this, emitter)
        browserHandler = BrowserHandler(this, emitter)
        val phoneHandler = PhoneHandler(this, emitter)

        val permissionHandler = PermissionHandler(emitter,permissionManager)

        val client = OkHttpClient()
        val downloadManager = BridgeDownloadManager(this, client)
        downloadHandler = DownloadHandler(emitter, downloadManager)
        // The dispatcher receives every handler and becomes the single route from page requests to
        // native code. It is stopped in onDestroy.
        dispatcher = NativeDispatcher(
            pingHandler,
            deviceHandler,
            batteryHandler, networkHandler,
            themeHandler,
            appInfoHandler,
            clipboardHandler,
            shareHandler,
            browserHandler,
            phoneHandler,
            locationHandler,
            mediaHandler,
            permissionHandler,downloadHandler
        )
        appBridge = AppBridge(dispatcher)
        // Page script reaches the bridge as the global Android object. Only AppBridge members
        // annotated for JavaScript can be called from the page.
        webView.addJavascriptInterface(appBridge, "Android")
    }

    override fun onDestroy() {
        // The isInitialized check skips stop when onCreate ended before initializeBridge set the
        // dispatcher.
        if (::dispatcher.isInitialized) dispatcher.stop()
        super.onDestroy()
    }

}
