/*
 * Checks that AnnouncementRepository remembers a local delete across refreshes. An OkHttp
 * interceptor answers every request with the same two announcements without calling chain.proceed,
 * so no network is used and the server keeps offering id 501 after it is deleted. The repository
 * is built on the real auth API service and the Room DAO, and it must still leave 501 out.
 */
package ir.galvolia.sepehr.ui.features.announcement.data.repository

import ir.galvolia.sepehr.core.database.AppDatabase
import ir.galvolia.sepehr.core.network.ApiClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnnouncementRepositoryTest {

    // Answers GET announcements/check with the same two announcements on every refresh.
    private val server = Interceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(
                """{"status":"ok","data":[
                  {"id":501,"title":"t1","content":"c1","type":"info","updated_at":1},
                  {"id":502,"title":"t2","content":"c2","type":"info","updated_at":null}]}"""
                    .toResponseBody("application/json".toMediaType())
            ).build()
    }

    @Test
    fun announcementDeletedLocallyStaysHiddenAfterRefresh() = runBlocking {
        val api = ApiClient.getAuthApiService(OkHttpClient.Builder().addInterceptor(server).build())
        val dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).announcementDao()
        val repository = AnnouncementRepository(api, dao)

        // The first refresh stores both announcements in id order. Id 502 arrives with updated_at
        // null, so the refresh has to accept a missing timestamp.
        repository.refreshAnnouncements()
        assertEquals(listOf(501, 502), repository.announcements.first().map { it.id })

        // The delete comes before the second refresh, which fetches 501 again from the
        // interceptor. Only 502 may come back out of announcements.
        repository.deleteAnnouncement(501)
        repository.refreshAnnouncements()
        assertEquals(listOf(502), repository.announcements.first().map { it.id })
    }
}
