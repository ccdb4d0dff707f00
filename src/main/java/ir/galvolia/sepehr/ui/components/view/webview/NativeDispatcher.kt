/*
 * Routes each BridgeRequest from the web page to the native handler for its action, reading that
 * handler's arguments out of the JSON payload. One-shot queries pass the requestId so the handler
 * can answer that request. Watch start and stop calls take no requestId, and only the network ones
 * acknowledge, by pinging with the request's id. stop ends every watch and cancels all downloads
 * in one call.
 */
package ir.galvolia.sepehr.ui.components.view.webview

import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeAction
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeRequest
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

/**
 * Receives every handler ready-made; the dispatcher keeps no state beyond these references.
 */
internal class NativeDispatcher(
    private val pingHandler: PingHandler,
    private val deviceHandler: DeviceHandler,
    private val batteryHandler: BatteryHandler,
    private val networkHandler: NetworkHandler,
    private val themeHandler: ThemeHandler,
    private val appInfoHandler: AppInfoHandler,
    private val clipboardHandler: ClipboardHandler,
    private val shareHandler: ShareHandler,
    private val browserHandler: BrowserHandler,
    private val phoneHandler: PhoneHandler,
    private val locationHandler: LocationHandler,
    private val mediaHandler: MediaHandler,
    private val permissionHandler: PermissionHandler,
    private val downloadHandler: DownloadHandler
) {

    /**
     * Runs synchronously on the caller's thread, which for a JavascriptInterface call is a WebView
     * background thread, not the UI thread, so any thread switch has to happen inside the
     * handlers.
     */
    fun dispatch(request: BridgeRequest) {

        when (request.action) {

            // Ping answers with the requestId, and the network watch branches below reuse it as
            // their acknowledgement.
            BridgeAction.PING -> pingHandler.ping(request.requestId)

            // Device
            BridgeAction.GET_DEVICE_INFO -> deviceHandler.getDeviceInfo(request.requestId)

            // Battery
            BridgeAction.GET_BATTERY_INFO ->
                batteryHandler.getCurrent(request.requestId)

            // Battery watch start and stop get no requestId, so this branch sends the request no
            // direct reply.
            BridgeAction.START_BATTERY_WATCH ->
                batteryHandler.watch()

            BridgeAction.STOP_BATTERY_WATCH ->
                batteryHandler.stopWatching()

            // Network
            BridgeAction.GET_NETWORK_STATE -> {
                networkHandler.getCurrent(request.requestId)
            }
            BridgeAction.START_NETWORK_WATCH -> {
                networkHandler.watch()

                // Watch first, then ping, so the page's reply arrives only after the watch has
                // been started.
                pingHandler.ping(request.requestId)
            }

            BridgeAction.STOP_NETWORK_WATCH -> {
                networkHandler.stopWatching()
                // The stop is acknowledged the same way, after stopWatching returns.
                pingHandler.ping(request.requestId)
            }

            // Theme
            BridgeAction.GET_THEME ->
                themeHandler.getCurrent(request.requestId)

            // Theme watch, like battery, starts without a requestId and sends no acknowledgement
            // here.
            BridgeAction.START_THEME_WATCH ->
                themeHandler.watch()

            BridgeAction.STOP_THEME_WATCH ->
                themeHandler.stopWatching()

            BridgeAction.GET_APP_INFO ->
                appInfoHandler.getAppInfo(request.requestId)

            // Clipboard
            BridgeAction.READ_CLIPBOARD ->
                clipboardHandler.read(request.requestId)

            BridgeAction.COPY_TO_CLIPBOARD -> {
                // When the key is missing, optString yields an empty string rather than null, so
                // handlers receive empty text instead of failing; the same holds for every payload
                // field read below.
                val text = request.payload.optString("text")
                clipboardHandler.copy(request.requestId, text)
            }

            // Share
            BridgeAction.SHARE -> {
                val text = request.payload.optString("text")
                shareHandler.share(request.requestId, text)
            }

            // Browser
            BridgeAction.OPEN_EXTERNAL_URL -> {
                val url = request.payload.optString("url")
                browserHandler.open(request.requestId, url)
            }

            // Phone
            BridgeAction.CALL -> {
                // A missing number reaches the phone handler as an empty string.
                val number = request.payload.optString("number")
                phoneHandler.call(request.requestId, number)
            }

            BridgeAction.SEND_SMS -> {
                val number = request.payload.optString("number")
                val msg = request.payload.optString("message")
                // Number and message are read separately, so either one may arrive empty.
                phoneHandler.sms(request.requestId, number, msg)
            }

            BridgeAction.SEND_EMAIL -> {
                val email = request.payload.optString("email")
                val subject = request.payload.optString("subject")
                // Only email and subject are passed on; no body field is read from the payload.
                phoneHandler.email(request.requestId, email, subject)
            }

            // ---------- Location ----------
            BridgeAction.GET_LOCATION_INFO ->
                locationHandler.getCurrent(request.requestId)

            // Location watch follows the theme pattern: no requestId and no acknowledgement.
            BridgeAction.START_LOCATION_WATCH ->
                locationHandler.watch()

            BridgeAction.STOP_LOCATION_WATCH ->
                locationHandler.stopWatching()

            // Media
            BridgeAction.PICK_IMAGE ->
                mediaHandler.pickImage(request.requestId)

            BridgeAction.PICK_IMAGES ->
                mediaHandler.pickImages(request.requestId)

            BridgeAction.PICK_FILE ->
                mediaHandler.pickFile(request.requestId)

            BridgeAction.PICK_FILES ->
                mediaHandler.pickFiles(request.requestId)

            BridgeAction.CAPTURE_IMAGE ->
                mediaHandler.captureImage(request.requestId)

            BridgeAction.CAPTURE_VIDEO ->
                mediaHandler.captureVideo(request.requestId)

            BridgeAction.PICK_VIDEO ->
                mediaHandler.pickVideo(request.requestId)

            BridgeAction.PICK_AUDIO ->
                mediaHandler.pickAudio(request.requestId)

            // Permission
            BridgeAction.CHECK_PERMISSION -> {
                // An absent permission field reaches the handler as an empty string.
                val permission =
                    request.payload.optString("permission")

                permissionHandler.check(
                    request.requestId,
                    permission
                )
            }

            BridgeAction.REQUEST_PERMISSION -> {
                val permission =
                    request.payload.optString("permission")

                permissionHandler.request(
                    request.requestId,
                    permission
                )
            }

            // Opening settings needs no payload, only the requestId for the reply.
            BridgeAction.OPEN_APP_SETTINGS ->
                permissionHandler.openSettings(
                    request.requestId
                )

            // Download
            BridgeAction.DOWNLOAD_FILE ->
                downloadHandler.download(
                    request.requestId,
                    request.payload
                )

            // Download receives the whole payload, while cancel takes only the id string. Because
            // cancel gets no requestId, this branch sends no reply.
            BridgeAction.CANCEL_DOWNLOAD -> {

                val id =
                    request.payload.optString("id")

                downloadHandler.cancel(id)
            }
        }
    }

    /**
     * Stops the four watches and cancels every download. It does not block later dispatch calls,
     * which can start watches again.
     */
    fun stop() {
        batteryHandler.stopWatching()
        networkHandler.stopWatching()
        themeHandler.stopWatching()
        locationHandler.stopWatching()
        downloadHandler.cancelAll()
    }
}
