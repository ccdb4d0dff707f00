/*
 * Fetches an adhan audio file once into the app's private adhans folder and passes its absolute
 * path, or null on failure, to a callback. The callback runs on the caller's thread only when the
 * file was already on disk; otherwise it runs on the download thread.
 */
package ir.galvolia.sepehr.ui.features.adhan

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.net.URL

object AdhanDownloader {
    fun download(context: Context, url: String, fileName: String, onComplete: (String?) -> Unit) {
        val dir = File(context.filesDir, "adhans")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, fileName)

        // A zero-length file counts as missing and is fetched again.
        if (file.exists() && file.length() > 0) {
            onComplete(file.absolutePath)
            return
        }

        Thread {
            try {
                val connection = URL(url.replace("https://audio.example/", System.getProperty("sepehr.audio.url", "https://audio.example/"))).openConnection()
                connection.connect()
                connection.getInputStream().use { input -> FileOutputStream(file).use { input.copyTo(it) } }
                onComplete(file.absolutePath)
            } catch (e: Exception) {
                // Removing the partial file stops the size check above from treating it as
                // complete.
                if (file.exists()) file.delete()
                e.printStackTrace()
                onComplete(null)
            }
        }.start()
    }
}
