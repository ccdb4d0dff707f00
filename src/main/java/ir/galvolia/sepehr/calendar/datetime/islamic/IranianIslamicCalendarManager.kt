/*
 * Loads month-length corrections into IranianIslamicCalendarCore once per process, first from the
 * locally stored JSON. If 24 hours have passed since the last recorded update, it then fetches new
 * corrections on a background IO coroutine. The remote path sends the stored etag and accepts only
 * a strictly newer version whose data passes the CRC check. It then persists the body and metadata
 * and re-initializes the core. Any exception in the background work is swallowed, so the masks
 * already loaded stay in place.
 */
package ir.galvolia.sepehr.calendar.datetime.islamic

import android.content.Context
import com.google.gson.Gson
import ir.galvolia.sepehr.calendar.data.CorrectionFile
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object IranianIslamicCalendarManager  {

    private const val TTL = 86400000L // 24 hours
    private val initialized = AtomicBoolean(false)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Initializes the calendar manager.
     * Triggers local initialization immediately and attempts remote update in the background if TTL has expired.
     */
    fun init(context: Context) {
        // Only the first call does anything; later calls return at once, even with a different
        // context.
        if (!initialized.compareAndSet(false, true)) return

        val appContext = context.applicationContext
        val storage = LocalCorrectionStorage(appContext)
        val gson = Gson()

        // Local Initialization
        val localJson = storage.readJson()
        // A missing or unparsable file gives null, so the core keeps its built-in masks.
        val localData = localJson?.let {
            try {
                gson.fromJson(it, CorrectionFile::class.java).data
            } catch (e: Exception) {
                null
            }
        }
        IranianIslamicCalendarCore.initialize(localData)

        // TTL Check & Remote Update
        val lastUpdate = storage.lastUpdate()
        val now = System.currentTimeMillis()
        if (now - lastUpdate >= TTL) {
            scope.launch {
                try {
                    val (statusCode, result) = RemoteCorrectionService().fetch(storage.getEtag())

                    // On Not Modified, the stored etag and version are saved again unchanged and
                    // the core is not reloaded.
                    if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        storage.saveMeta(storage.getEtag(), storage.getVersion())
                        return@launch
                    }

                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        result?.let {
                            val remoteData = gson.fromJson(it.body, CorrectionFile::class.java)

                            // Version Check
                            if (remoteData.version > storage.getVersion()) {
                                // Integrity Validation
                                val jsonData = gson.toJson(remoteData.data)
                                if (CorrectionIntegrityVerifier.verify(jsonData, remoteData.crc32)) {
                                    // Atomic Save
                                    storage.saveJsonAtomic(it.body)
                                    storage.saveMeta(it.etag, remoteData.version)

                                    // Update singleton state
                                    IranianIslamicCalendarCore.initialize(remoteData.data)
                                }
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }
}
