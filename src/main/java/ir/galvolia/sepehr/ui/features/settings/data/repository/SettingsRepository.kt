/*
 * Sends the settings screen's version, privacy and about requests through PublicApiService and
 * downloads an update file with a separate OkHttpClient. The three API methods return the raw
 * Retrofit Response, so callers check the status and body themselves. downloadApk is a cold Flow,
 * so nothing is fetched until it is collected, and each collection repeats the whole download into
 * dest.
 */
package ir.galvolia.sepehr.ui.features.settings.data.repository

import ir.galvolia.sepehr.core.network.api.PublicApiService
import ir.galvolia.sepehr.core.network.dto.AboutApplicationResponse
import ir.galvolia.sepehr.core.network.dto.AppVersionResponse
import ir.galvolia.sepehr.core.network.dto.PrivacyResponse
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Response

class SettingsRepository(
    private val apiService: PublicApiService,
    private val okHttpClient: OkHttpClient
) {

    suspend fun checkVersion(): Response<AppVersionResponse> = apiService.checkVersion()

    suspend fun getPrivacy(): Response<PrivacyResponse> = apiService.getPrivacy()

    suspend fun getAboutApp(): Response<AboutApplicationResponse> = apiService.getAboutApplication()

    /**
     * Writes the file at url to dest and emits the percent done; 100 only once the file is
     * complete. A failed request throws.
     */
    fun downloadApk(url: String, dest: File): Flow<Int> = flow {
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code}")
            val total = body.contentLength()
            var done = 0L
            var lastPercent = -1
            body.byteStream().use { input ->
                dest.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        done += read
                        // The progress is scaled to 99, not 100, so a partial download never
                        // reports 100. For example, with total 1000 and done 500 the value is
                        // 500*99/1000 = 49. A server that sends no length gives contentLength -1,
                        // so every value here is 0.
                        val percent = if (total > 0) (done * 99 / total).toInt() else 0
                        // A value is emitted only when the percent changes, so 8192-byte reads
                        // that land on the same percent send nothing.
                        if (percent != lastPercent) {
                            lastPercent = percent
                            emit(percent)
                        }
                    }
                }
            }
        }
        // This emit runs only after both streams are closed, when every byte has been written to
        // dest.
        emit(100)
    }.flowOn(Dispatchers.IO)
}
