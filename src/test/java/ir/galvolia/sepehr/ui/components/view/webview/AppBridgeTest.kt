/*
 * Drives the JavaScript bridge of WebViewActivity as page script would. A JSON request with
 * requestId, action and payload goes to the object registered as Android, and every reply or event
 * comes back as a script the WebView evaluates. A WebView shadow records all evaluated scripts,
 * messages decodes them, and awaitMessage waits for the first matching reply or event. The tests
 * cover plain actions, error codes, downloads and their cancellation when the screen closes, and
 * watch events for battery, theme, network and location. They also cover camera and picker
 * requests answered as cancelled.
 */
package ir.galvolia.sepehr.ui.components.view.webview

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebView
import com.sun.net.httpserver.HttpServer
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.awaitMainValue
import ir.galvolia.sepehr.stubs.FusedLocationStandIn
import ir.galvolia.sepehr.stubs.StandIns
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppBridgeTest.RecordingWebView::class, FusedLocationStandIn::class])
class AppBridgeTest {

    /** Keeps every script the WebView is asked to evaluate, not only the last. */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        /**
         * Scripts are kept in evaluation order, so the last match in this list is the newest
         * message.
         */
        val scripts = mutableListOf<String>()

        @Implementation
        public override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            scripts += script
            // Calling the parent keeps the normal shadow behaviour on top of the recording.
            super.evaluateJavascript(script, callback)
        }
    }

    /**
     * setup takes the activity through create to resume, so the WebView and its bridge exist
     * before any test runs.
     */
    private val controller = Robolectric.buildActivity(
        WebViewActivity::class.java, Intent().putExtra("url", "https://app.example/wv/home")
    ).setup()
    private val activity = controller.get()
    private val webView = Shadow.extract<RecordingWebView>(activity.findViewById<WebView>(R.id.webView))
    /**
     * Calling the bridge object directly skips any page script, so each request arrives as exactly
     * the JSON built in send.
     */
    private val bridge = webView.getJavascriptInterface("Android") as AppBridge
    private val gps = shadowOf(activity.getSystemService(LocationManager::class.java))

    /** What each evaluated script hands to window.AppBridge.onNativeEvent. */
    private fun messages() = webView.scripts.map {
        // Each script passes a JSON string literal. JSONTokener parses the quoted literal back
        // into text, which is then parsed again as the message object. The cast to String assumes
        // every evaluated script has this shape.
        JSONObject(JSONTokener(it.substringAfter("onNativeEvent(").substringBeforeLast(")").trim()).nextValue() as String)
    }

    /**
     * lastOrNull yields null until a matching message has been evaluated, and awaitMainValue is
     * given 30 000 ms to get a value.
     */
    private fun awaitMessage(match: (JSONObject) -> Boolean) = awaitMainValue(30_000) { messages().lastOrNull(match) }

    /**
     * The request is built by string interpolation, so payload must already be JSON text and id
     * and action must not contain quotes.
     */
    private fun send(id: String, action: String, payload: String = "{}") =
        bridge.invoke("""{"requestId":"$id","action":"$action","payload":$payload}""")

    private fun invoke(id: String, action: String, payload: String = "{}"): JSONObject {
        send(id, action, payload)
        // A reply is matched by the requestId of its request.
        return awaitMessage { it.optString("requestId") == id }
    }

    private fun data(id: String, action: String, payload: String = "{}") =
        invoke(id, action, payload).getJSONObject("data")

    private fun errorCode(id: String, action: String, payload: String = "{}") =
        invoke(id, action, payload).also { assertFalse(it.getBoolean("success")) }.getJSONObject("error").getString("code")

    /**
     * Events are told apart by their event field and carry their content under payload. The newest
     * match wins.
     */
    private fun event(name: String) = awaitMessage { it.optString("event") == name }.getJSONObject("payload")

    /**
     * The fix has a fixed longitude and is stamped with the current time. Only the latitude varies
     * between calls.
     */
    private fun fix(latitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        longitude = 51.389
        time = System.currentTimeMillis()
    }

    @Test
    fun actionsAnswerAsTheirHandlersSay() {
        assertEquals("pong", data("1", "ping").getString("message"))
        assertEquals(35, data("2", "getDeviceInfo").getInt("sdk"))
        assertEquals("ir.galvolia.sepehr", data("3", "getAppInfo").getString("packageName"))

        // The text is copied and then read back, so it must round-trip unchanged, non-Latin
        // characters included.
        data("4", "copyToClipboard", """{"text":"سلام"}""")
        assertEquals("سلام", data("5", "readClipboard").getString("text"))

        assertTrue(data("6", "openExternalUrl", """{"url":"https://example.org/a"}""").getBoolean("opened"))
        // openExternalUrl must start a VIEW intent carrying exactly the requested address.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/a", opened.action to opened.dataString)

        // The fix is simulated before the query. Without one, the next test shows that available
        // is false.
        gps.simulateLocation(fix(35.6892))
        val location = data("7", "getLocationInfo")
        assertEquals(true to 35.6892, location.getBoolean("available") to location.getDouble("latitude"))
    }

    @Test
    fun badInputAnswersItsErrorCode() {
        // A javascript: scheme address is refused with invalidUrl rather than opened.
        assertEquals("invalidUrl", errorCode("1", "openExternalUrl", """{"url":"javascript:alert(1)"}"""))
        // An unrecognised permission name answers unknown for both check and request, and so does
        // a download with an empty payload.
        assertEquals("unknown", errorCode("2", "checkPermission", """{"permission":"storage"}"""))
        assertEquals("unknown", errorCode("3", "requestPermission", """{"permission":"storage"}"""))
        assertEquals("unknown", errorCode("4", "downloadFile"))
        // No fix yet: the answer says so instead of an empty object.
        assertFalse(data("5", "getLocationInfo").getBoolean("available"))
    }

    @Test
    fun downloadWritesTheFileAndSendsItsProgress() {
        // The files are served from standIns.url. stop runs in finally even when an assertion
        // fails.
        val standIns = StandIns.start()
        try {
            val url = "${standIns.url}files/sepehr-2.0.0.apk"
            // The reply names the file by the requested fileName, not by the last segment of the
            // address.
            assertEquals("sepehr.apk", data("d1", "downloadFile", """{"url":"$url","fileName":"sepehr.apk"}""").getString("fileName"))

            val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "sepehr.apk")
            // The saved bytes must equal a fresh read of the same address, so the server must
            // serve identical content both times.
            assertArrayEquals(URL(url).readBytes(), file.readBytes())
            val progress = messages().filter { it.optString("event") == "downloadProgress" }.map { it.getJSONObject("payload") }
            // The last progress event's current value must equal the file length, meaning every
            // byte was counted.
            assertEquals(file.length(), progress.last().getLong("current"))
            assertEquals(100, event("downloadCompleted").getInt("percent"))

            // A missing path fails twice over: the request answers unknown, and a downloadFailed
            // event names the request id.
            assertEquals("unknown", errorCode("d2", "downloadFile", """{"url":"${standIns.url}files/none"}"""))
            assertEquals("d2", event("downloadFailed").getString("id"))
        } finally {
            standIns.stop()
        }
    }

    @Test
    fun closingTheScreenCancelsItsDownloads() {
        // The latch holds the response open until the finally block releases it.
        val release = CountDownLatch(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                ex.sendResponseHeaders(200, 1000)
                ex.responseBody.write(ByteArray(10))
                ex.responseBody.flush()
                release.await()
                ex.close()
            }
            start()
        }
        try {
            // send is used instead of invoke, because the reply comes only after the screen has
            // closed.
            send("d", "downloadFile", """{"url":"http://127.0.0.1:${server.address.port}/big","fileName":"big.bin"}""")
            // Waiting for a progress event makes sure the download has started before the screen
            // is torn down.
            event("downloadProgress")
            // The download is still blocked at this point, so destroying the screen has to end it.
            // The request then answers unknown, and no partial file may remain.
            controller.pause().stop().destroy()
            assertEquals("unknown", awaitMessage { it.optString("requestId") == "d" }.getJSONObject("error").getString("code"))
            assertFalse(File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "big.bin").exists())
        } finally {
            // Releasing the latch lets the blocked handler finish before the server is stopped.
            release.countDown()
            server.stop(0)
        }
    }

    @Test
    fun watchActionsSendTheirEvents() {
        // The broadcast is sticky, so the battery watch can read the current state as soon as it
        // starts. Level 45 over scale 50 gives 90 percent.
        activity.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
        )
        send("b", "startBatteryWatch")
        assertEquals(90, event("batteryChanged").getInt("percentage"))

        send("t", "startThemeWatch")
        // Setting night mode and then broadcasting a configuration change is what the theme watch
        // must report as dark.
        activity.resources.configuration.uiMode = Configuration.UI_MODE_NIGHT_YES
        activity.sendBroadcast(Intent(Intent.ACTION_CONFIGURATION_CHANGED))
        assertEquals("dark", event("themeChanged").getString("mode"))

        val network = activity.getSystemService(ConnectivityManager::class.java)
        // startNetworkWatch answers pong at once. Its event comes only when the callbacks are
        // invoked by hand below.
        assertEquals("pong", data("n", "startNetworkWatch").getString("message"))
        // Every callback registered with the ConnectivityManager shadow is told that the active
        // network is available.
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        assertTrue(event("networkChanged").getBoolean("connected"))

        send("l", "startLocationWatch")
        // A second fix at another latitude must reach locationChanged exactly, since the allowed
        // delta is 0.
        gps.simulateLocation(fix(21.4225))
        assertEquals(21.4225, event("locationChanged").getDouble("latitude"), 0.0)
    }

    /** Cancels the screen [request] started, as Back does, and returns the code [id] is answered with. */
    private fun cancel(id: String, request: Intent): String {
        // receiveResult delivers RESULT_CANCELED without data to the request the activity started.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
        return awaitMessage { it.optString("requestId") == id }.getJSONObject("error").getString("code")
    }

    @Test
    fun captureTakesItsFileUnderTheFileProviderAndACancelAnswersCancelled() {
        send("c", "captureImage")
        // nextStartedActivityForResult removes and returns the request the bridge started.
        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java).toString()
        // The capture output must point into the app's FileProvider cache path with a camera_
        // prefix. The output value is the failure message.
        assertTrue(output, output.startsWith("content://ir.galvolia.sepehr.fileprovider/cache/camera_"))
        assertEquals("cancelled", cancel("c", capture))
    }

    @Test
    fun cancellingAPickerAnswersCancelled() {
        send("p", "pickImage")
        // A cancelled picker answers the same cancelled code as a cancelled capture.
        assertEquals("cancelled", cancel("p", shadowOf(activity).nextStartedActivityForResult.intent))
    }
}
