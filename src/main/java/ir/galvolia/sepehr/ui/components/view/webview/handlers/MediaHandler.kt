/*
 * Connects web requests for picking files and taking photos or videos to ActivityResultLaunchers,
 * and answers each request with JSON that describes the chosen files. A pick or capture call
 * stores the request id in currentRequestId and starts the matching launcher. The host's launcher
 * callback must then call handleSingleResult, handleMultipleResult, handleCameraImage or
 * handleCameraVideo, which answers that id and clears it. Only one pending id is kept, so a new
 * request made before a result arrives overwrites it. Camera calls also create a temp file in the
 * cache dir and keep its content URI for the callback.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeError
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * هندلر انتخاب و گرفتن رسانه
 * - انتخاب از گالری/فایل (تصویر، ویدیو، صوت، سند)
 * - عکس و فیلم دوربین
 */
internal class MediaHandler(
    private val context: Context,
    emitter: NativeEventEmitter,
    private val imageLauncher: ActivityResultLauncher<String>,
    private val imagesLauncher: ActivityResultLauncher<String>,
    private val videoPickerLauncher: ActivityResultLauncher<String>,
    private val audioPickerLauncher: ActivityResultLauncher<String>,
    private val fileLauncher: ActivityResultLauncher<Array<String>>,
    private val filesLauncher: ActivityResultLauncher<Array<String>>,
    private val cameraLauncher: ActivityResultLauncher<Uri>,
    private val videoLauncher: ActivityResultLauncher<Uri>
) : BaseHandler(emitter) {

    /**
     * Holds the single pending request id. Every result handler returns without replying while it
     * is null.
     */
    private var currentRequestId: String? = null
    /**
     * Set by captureImage and never cleared. handleCameraImage always reads the URI from the most
     * recent capture.
     */
    private var cameraUri: Uri? = null
    private var videoUri: Uri? = null

    // ─── انتخاب از گالری/فایل ────────────────────────────────────────────────

    fun pickImage(requestId: String) {
        currentRequestId = requestId
        // pickImage and pickImages pass the same MIME filter and differ only in which launcher
        // they start. So whether one or many items come back depends on how each launcher was
        // registered.
        imageLauncher.launch("image/*")
    }

    fun pickImages(requestId: String) {
        currentRequestId = requestId
        imagesLauncher.launch("image/*")
    }

    fun pickVideo(requestId: String) {
        currentRequestId = requestId
        videoPickerLauncher.launch("video/*")
    }

    fun pickAudio(requestId: String) {
        currentRequestId = requestId
        audioPickerLauncher.launch("audio/*")
    }

    fun pickFile(requestId: String) {
        currentRequestId = requestId
        fileLauncher.launch(arrayOf("*/*"))
    }

    fun pickFiles(requestId: String) {
        currentRequestId = requestId
        filesLauncher.launch(arrayOf("*/*"))
    }

    // ─── callbacks از ActivityResultLauncher ─────────────────────────────────

    fun handleSingleResult(uri: Uri?, type: String, source: String = "gallery") {
        // Results that arrive with no pending request are dropped. The id is cleared after
        // replying, so a second callback cannot answer the same request again. A cancelled
        // picker (no uri) answers CANCELLED.
        val id = currentRequestId ?: return
        if (uri == null) error(id, BridgeError.CANCELLED)
        else success(id, createResult(listOf(uri), type, false, source))
        currentRequestId = null
    }

    /**
     * There is no cancel branch here. An empty list still answers success, with multiple=true and
     * an empty files array. The source is always "gallery".
     */
    fun handleMultipleResult(uris: List<Uri>, type: String) {
        val id = currentRequestId ?: return
        success(id, createResult(uris, type, true, "gallery"))
        currentRequestId = null
    }

    /**
     * Example: one camera photo gives
     * {"type":"image","source":"camera","multiple":false,"files":[{"uri":…,"name":…,"mimeType":…,"size":…}]}.
     * mimeType becomes "" when the resolver reports no type.
     */
    private fun createResult(uris: List<Uri>, type: String, multiple: Boolean, source: String): JSONObject {
        val files = JSONArray().apply {
            uris.forEach { uri ->
                put(JSONObject().apply {
                    put("uri", uri.toString())
                    put("name", getFileName(uri))
                    put("mimeType", context.contentResolver.getType(uri) ?: "")
                    put("size", getFileSize(uri))
                })
            }
        }
        return JSONObject().apply {
            put("type", type)
            put("source", source)
            put("multiple", multiple)
            put("files", files)
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row of a resolver query; use closes the cursor. Returns
     * "unknown" when the query returns null, has no rows or lacks the column.
     */
    private fun getFileName(uri: Uri): String {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (idx >= 0) return cursor.getString(idx)
            }
        }
        return "unknown"
    }

    /**
     * Runs a separate query from getFileName, so each file costs two queries. Returns 0 when the
     * size cannot be read, so 0 can mean unknown as well as empty.
     */
    private fun getFileSize(uri: Uri): Long {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val idx = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (idx >= 0) return cursor.getLong(idx)
            }
        }
        return 0
    }

    // ─── دوربین ──────────────────────────────────────────────────────────────

    fun captureImage(requestId: String) {
        currentRequestId = requestId
        // The target file must exist before launch, because the camera app writes into this URI.
        // createTempImageUri returns a non-null Uri, so the !! holds.
        cameraUri = createTempImageUri()
        cameraLauncher.launch(cameraUri!!)
    }

    fun captureVideo(requestId: String) {
        currentRequestId = requestId
        videoUri = createTempVideoUri()
        videoLauncher.launch(videoUri!!)
    }

    /**
     * The URI comes from the last captureImage call. A cancelled capture answers CANCELLED.
     */
    fun handleCameraImage(success: Boolean) {
        val id = currentRequestId ?: return
        // With no stored URI this returns without replying, and currentRequestId stays set.
        val uri = cameraUri ?: return
        if (success) {
            // "this." is required because the Boolean parameter named success shadows the
            // inherited success method.
            this.success(id, createResult(listOf(uri), "image", false, "camera"))
        } else {
            error(id, BridgeError.CANCELLED)
        }
        // Only the id is cleared; cameraUri keeps pointing at the captured file.
        currentRequestId = null
    }

    fun handleCameraVideo(success: Boolean) {
        val id = currentRequestId ?: return
        val uri = videoUri ?: return
        if (success) {
            this.success(id, createResult(listOf(uri), "video", false, "camera"))
        } else {
            error(id, BridgeError.CANCELLED)
        }
        currentRequestId = null
    }

    private fun createTempImageUri(): Uri {
        // createTempFile puts random characters between the prefix and the suffix, so each capture
        // gets a new file in cacheDir.
        val file = File.createTempFile("camera_", ".jpg", context.cacheDir)
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under one of its configured paths (the cache dir is one), or getUriForFile throws.
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }

    private fun createTempVideoUri(): Uri {
        // This URI falls under the same FileProvider authority and path rules as
        // createTempImageUri.
        val file = File.createTempFile("video_", ".mp4", context.cacheDir)
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }
}
