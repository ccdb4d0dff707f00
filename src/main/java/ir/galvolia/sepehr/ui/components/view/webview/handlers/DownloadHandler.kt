/*
 * Downloads a file that a web page asks for into storage from BridgeDownloadManager and reports
 * the transfer back to the page. download builds the call with the WebView's cookies for the URL,
 * registers it under the request id so cancel can find it later, and enqueues it. The callback
 * streams the body into the file, emitting progress events as it goes, and ends with either a
 * completed event followed by success or a failed event followed by an error. cancel and cancelAll
 * pass straight through to the manager.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import android.webkit.CookieManager

import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeError
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeEvent
import ir.galvolia.sepehr.ui.components.view.webview.bridge.download.BridgeDownloadManager
import ir.galvolia.sepehr.ui.components.view.webview.bridge.download.TransferProgressEmitter

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

internal class DownloadHandler(
    emitter: NativeEventEmitter,
    private val manager: BridgeDownloadManager,
) : BaseHandler(emitter) {

    private val progressEmitter = TransferProgressEmitter(emitter)

    fun download(requestId: String, payload: JSONObject) {
        val url = payload.optString("url")
        // A missing url reads as an empty string and is refused before any call is made.
        if (url.isBlank()) {
            error(requestId, BridgeError.UNKNOWN)
            return
        }
        val fileName = payload.optString("fileName", "download.bin")
        // Sending the WebView's cookies lets the request carry the page's session; when there are
        // none, no Cookie header is set.
        val cookies = CookieManager.getInstance().getCookie(url)
        val headers = buildMap {
            if (!cookies.isNullOrEmpty()) put("Cookie", cookies)
        }
        val call = manager.createCall(url, headers)
        val file = manager.file(fileName)
        manager.register(requestId, call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                progressEmitter.emit(BridgeEvent.DOWNLOAD_FAILED.value, requestId, 0, 0)
                error(requestId, BridgeError.UNKNOWN)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // A non-success status goes down the same path as a network failure, so the
                    // page still receives DOWNLOAD_FAILED and an error.
                    if (!it.isSuccessful) return onFailure(call, IOException("HTTP ${it.code}"))
                    // The body goes to the file as it arrives; a cut or cancelled transfer leaves
                    // no partial file behind.
                    try {
                        val body = it.body!!
                        val input = body.byteStream()
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var current = 0L
                        file.outputStream().use { out ->
                            var read = input.read(buffer)
                            while (read >= 0) {
                                out.write(buffer, 0, read)
                                current += read
                                // One event is sent per buffer read; the total is the advertised
                                // length, which is -1 when unknown, so the percent then stays 0.
                                progressEmitter.emit(BridgeEvent.DOWNLOAD_PROGRESS.value, requestId, current, body.contentLength())
                                read = input.read(buffer)
                            }
                        }
                        // Passing current as both counts makes a finished download report 100
                        // percent whenever any bytes arrived.
                        progressEmitter.emit(BridgeEvent.DOWNLOAD_COMPLETED.value, requestId, current, current)
                    } catch (e: IOException) {
                        file.delete()
                        return onFailure(call, e)
                    }
                    success(requestId, JSONObject().put("fileName", fileName))
                }
            }
        })
    }

    fun cancel(id: String) {
        manager.cancel(id)
    }

    fun cancelAll() {
        manager.cancelAll()
    }
}
