package ir.galvolia.sepehr.ui.features.mafatih.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A menu row: type 1 opens its text (mafatih.id_mun = id), type 2 is not opened, any other type
 * lists the rows whose parentId is this id.
 */
@Entity(tableName = "mun_mafatih")
data class MafatihMenu(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Int = 0,
    val id: Int?,
    val subject: String?,
    @ColumnInfo(name = "id_cat") val parentId: Int?,
    val type: Int?
)
