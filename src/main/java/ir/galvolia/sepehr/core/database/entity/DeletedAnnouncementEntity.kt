/*
 * Holds only the id of an announcement the user removed.
 */
package ir.galvolia.sepehr.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "deleted_announcements")
data class DeletedAnnouncementEntity(
    @PrimaryKey val id: Int
)
