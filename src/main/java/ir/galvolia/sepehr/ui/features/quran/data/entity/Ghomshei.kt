package ir.galvolia.sepehr.ui.features.quran.data.entity

import androidx.room.Entity

// sura and ayeh together form the composite primary key.
@Entity(tableName = "ghomshei", primaryKeys = ["sura", "ayeh"])
data class Ghomshei(
    val sura: Int,
    val ayeh: Int,
    val text: String?
)
