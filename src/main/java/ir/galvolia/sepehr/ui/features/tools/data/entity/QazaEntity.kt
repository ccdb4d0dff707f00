/*
 * One row per prayerName, which is the primary key, with count defaulting to zero.
 */
package ir.galvolia.sepehr.ui.features.tools.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "qaza_prayers")
data class QazaEntity(
    @PrimaryKey val prayerName: String,
    val count: Int = 0
)
