/*
 * Calls the API status endpoint and turns the outcome into a Result, so callers receive either the
 * status data or an exception.
 */
package ir.galvolia.sepehr.ui.splash

import ir.galvolia.sepehr.core.network.api.PublicApiService
import ir.galvolia.sepehr.core.network.dto.ApiStatusData
import ir.galvolia.sepehr.core.network.dto.ApiStatusResponse
import kotlinx.coroutines.CancellationException
import retrofit2.Response

class AppStatusRepository(private val apiService: PublicApiService) {

    /**
     * Any Exception from the call but cancellation is returned as Result.failure rather than thrown.
     */
    suspend fun checkApiStatus(): Result<ApiStatusData> {
        return try {
            val response: Response<ApiStatusResponse> = apiService.getApiStatus()
            if (response.isSuccessful) {
                val body = response.body()
                // It succeeds only when the body exists, its success flag is true and data is
                // non-null. Otherwise the server's message, or a fixed fallback, becomes the
                // error.
                if (body?.success == true && body.data != null) {
                    Result.success(body.data)
                } else {
                    Result.failure(Exception(body?.message ?: "پاسخ نامعتبر از سرور"))
                }
            } else {
                // A non-2xx response becomes a failure whose message carries the HTTP status code.
                Result.failure(Exception("Code ${response.code()}"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
