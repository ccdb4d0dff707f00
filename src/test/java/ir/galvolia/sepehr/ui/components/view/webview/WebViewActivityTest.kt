/*
 * Checks WebViewActivity's loading and link rules. Each test starts the screen with url and title
 * extras, then drives the WebViewClient and WebChromeClient held by the WebView shadow. follow
 * builds a main-frame GET request with a user gesture and returns shouldOverrideUrlLoading's
 * answer. false keeps the link inside the WebView, and true means the activity dealt with it. File
 * choosing is checked by answering the chooser the activity started.
 */
package ir.galvolia.sepehr.ui.components.view.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ir.galvolia.sepehr.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * setup runs the activity to resumed, so the first URL has been loaded before any assertion.
     */
    private fun start(url: String) = Robolectric.buildActivity(
        WebViewActivity::class.java, Intent().putExtra("url", url).putExtra("title", "Blog")
    ).setup().get()

    /**
     * Only getUrl varies between calls. The other fields describe a tapped top-level link.
     */
    private fun WebView.follow(url: String) = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    @Test
    fun linksInsideTheAppsWebAreaStayOthersOpenOutsideAndFilesArePicked() {
        val activity = start("https://app.example/wv/blogs")
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://app.example/wv/blogs", shadowOf(webView).lastLoadedUrl)
        // The load must carry the X-Client-Type header with this value.
        assertEquals("android-webview", shadowOf(webView).lastAdditionalHttpHeaders["X-Client-Type"])
        assertEquals("Blog", activity.title)

        // A path below the starting web area stays inside: false means the WebView loads it
        // itself.
        assertEquals(false, webView.follow("https://app.example/wv/blogs/2"))
        // Another host goes to a VIEW intent, and the call returns true.
        assertEquals(true, webView.follow("https://example.org/post"))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/post", opened.action to opened.dataString)

        var picked: List<Uri>? = null
        // The callback stores the Uris the activity passes back.
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, { picked = it.toList() }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        })
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        val photo = Uri.parse("content://media/external/images/1")
        // RESULT_OK with the photo as data must reach the callback as a one-item list.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(photo))
        assertEquals(listOf(photo), picked)
    }

    @Test
    fun onlyTheAppsHostIsLoadedAndOtherSchemesGoNowhere() {
        val activity = start("http://app.example/wv/blogs")
        val webView = activity.findViewById<WebView>(R.id.webView)
        // An http start address is not loaded as given. The screen loads the https not-found page
        // on the app's host instead.
        assertEquals("https://app.example/notfounds", shadowOf(webView).lastLoadedUrl)

        // Outside the web area even on the app's host; a scheme other than http(s) is swallowed.
        assertEquals(true, webView.follow("https://app.example/account"))
        assertEquals("https://app.example/account", shadowOf(activity).nextStartedActivity.dataString)
        // A scheme other than http or https is consumed, and no activity is started, as the null
        // check below proves.
        assertTrue(webView.follow("intent://scan#Intent;end"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
