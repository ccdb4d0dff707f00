package ir.galvolia.sepehr.ui.features.mafatih.data.dao

import androidx.room.Dao
import androidx.room.Query
import ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihContent
import ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihMenu

/**
 * Read-only: both tables ship in the prepackaged database.
 */
@Dao
interface MafatihDao {
    @Query("SELECT * FROM mun_mafatih WHERE id_cat = :parentId ORDER BY row_id")
    suspend fun getMenuForCategory(parentId: Int): List<MafatihMenu>

    @Query("SELECT * FROM mafatih WHERE id_mun = :menuId ORDER BY row_id")
    suspend fun getContentForMenu(menuId: Int): List<MafatihContent>
}
