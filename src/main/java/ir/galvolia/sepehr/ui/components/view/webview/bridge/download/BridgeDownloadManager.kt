package ir.galvolia.sepehr.ui.components.view.webview.bridge.download

import android.content.Context
import android.os.Environment
import java.io.File
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the bridge's running downloads by request id so they can be cancelled, and says where
 * they are saved: the app's external Download folder (the FileProvider's external-files root).
 */
internal class BridgeDownloadManager(
    context: Context,
    private val client: OkHttpClient,
) {
    private val calls = ConcurrentHashMap<String, Call>()
    private val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.cacheDir

    fun file(name: String) = File(dir, name)

    fun createCall(url: String, headers: Map<String, String>): Call {
        val request = Request.Builder().url(url).apply {
            headers.forEach { (name, value) -> header(name, value) }
        }.build()
        return client.newCall(request)
    }

    fun register(id: String, call: Call) {
        calls[id] = call
    }

    fun cancel(id: String) {
        calls.remove(id)?.cancel()
    }

    fun cancelAll() {
        calls.values.forEach(Call::cancel)
        calls.clear()
    }
}
