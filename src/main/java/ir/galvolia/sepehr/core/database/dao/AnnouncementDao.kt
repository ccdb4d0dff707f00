/*
 * Server announcements go in through insertAnnouncements, while user deletions are kept as ids in
 * deleted_announcements, which getActiveAnnouncements excludes.
 */
package ir.galvolia.sepehr.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ir.galvolia.sepehr.core.database.entity.AnnouncementEntity
import ir.galvolia.sepehr.core.database.entity.DeletedAnnouncementEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AnnouncementDao {
    /**
     * A refresh inserts the server list again, so ids the user deleted are filtered out here.
     */
    @Query("SELECT * FROM announcements WHERE id NOT IN (SELECT id FROM deleted_announcements)")
    fun getActiveAnnouncements(): Flow<List<AnnouncementEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnnouncements(announcements: List<AnnouncementEntity>)

    /**
     * REPLACE makes marking the same id twice harmless.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun markAsDeleted(deleted: DeletedAnnouncementEntity)

    /**
     * Removes only the row; unless markAsDeleted is also called, the next insertAnnouncements
     * brings it back.
     */
    @Query("DELETE FROM announcements WHERE id = :id")
    suspend fun deleteLocally(id: Int)
}
