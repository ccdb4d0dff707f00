package ir.galvolia.sepehr.ui.features.mafatih.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mafatih")
data class MafatihContent(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Int = 0,
    val id: Int?,
    @ColumnInfo(name = "id_mun") val menuId: Int?,
    val text: String?,
    val trans: String?,
    val type: Int?,
    val des: String?
)
