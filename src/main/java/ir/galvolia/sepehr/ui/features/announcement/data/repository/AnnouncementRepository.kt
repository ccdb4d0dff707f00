/*
 * Keeps a local database copy of announcements and fills it from the server. The `announcements`
 * flow is read straight from the DAO. `refreshAnnouncements` maps the server list into entities
 * and inserts them. `deleteAnnouncement` records the id as deleted before removing the local row.
 */
package ir.galvolia.sepehr.ui.features.announcement.data.repository

import ir.galvolia.sepehr.core.database.dao.AnnouncementDao
import ir.galvolia.sepehr.core.database.entity.AnnouncementEntity
import ir.galvolia.sepehr.core.database.entity.DeletedAnnouncementEntity
import ir.galvolia.sepehr.core.network.api.AuthenticatedApiService
import kotlinx.coroutines.flow.Flow

class AnnouncementRepository(
    private val apiService: AuthenticatedApiService,
    private val announcementDao: AnnouncementDao
) {
    /**
     * This is the DAO's flow, passed on as it is; this class never collects it or changes it.
     */
    val announcements: Flow<List<AnnouncementEntity>> = announcementDao.getActiveAnnouncements()

    suspend fun refreshAnnouncements() {
        try {
            val response = apiService.checkAnnouncements()
            if (response.isSuccessful) {
                // A successful response with a null body or null data returns here, so nothing is
                // written.
                val announcements = response.body()?.data ?: return
                val entities = announcements.map { dto ->
                    AnnouncementEntity(
                        id = dto.id,
                        title = dto.title,
                        content = dto.content,
                        type = dto.type,
                        updatedAt = dto.updatedAt
                    )
                }
                announcementDao.insertAnnouncements(entities)
            }
        } catch (e: Exception) {
            // Silently fail - stored announcements stay as they are
        }
    }

    suspend fun deleteAnnouncement(id: Int) {
        // Record the deletion, then remove the local row
        announcementDao.markAsDeleted(DeletedAnnouncementEntity(id))
        announcementDao.deleteLocally(id)
    }
}
