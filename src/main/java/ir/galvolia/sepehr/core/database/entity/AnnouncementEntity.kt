/*
 * One announcements row keyed by id, so REPLACE inserts overwrite by id; updatedAt may be null.
 */
package ir.galvolia.sepehr.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "announcements")
data class AnnouncementEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val content: String,
    val type: String,
    val updatedAt: Long?
)
