/*
 * Room queries for the qaza_prayers table; getAllQaza returns a Flow that emits again whenever
 * that table changes.
 */
package ir.galvolia.sepehr.ui.features.tools.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ir.galvolia.sepehr.ui.features.tools.data.entity.QazaEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface QazaDao {
    /**
     * REPLACE makes this an upsert keyed by prayerName, so callers pass the full new count.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateQaza(qaza: QazaEntity)

    @Query("SELECT * FROM qaza_prayers")
    fun getAllQaza(): Flow<List<QazaEntity>>

    @Query("SELECT * FROM qaza_prayers WHERE prayerName = :name LIMIT 1")
    suspend fun getQazaByName(name: String): QazaEntity?
}
