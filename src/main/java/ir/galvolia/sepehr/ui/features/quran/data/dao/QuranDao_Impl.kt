package ir.galvolia.sepehr.ui.features.quran.data.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import ir.galvolia.sepehr.ui.features.quran.data.entity.QuranAyah
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REMOVAL"])
public class QuranDao_Impl(
  __db: RoomDatabase,
) : QuranDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override suspend fun getAyahsForSura(suraId: Int): List<QuranAyah> {
    val _sql: String = """
        |
        |        SELECT a.sura, a.ayeh, a.text AS textArabic, g.text AS textFarsi
        |        FROM arabic_text a
        |        LEFT JOIN ghomshei g ON a.sura = g.sura AND a.ayeh = g.ayeh
        |        WHERE a.sura = ? 
        |        ORDER BY a.ayeh ASC
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, suraId.toLong())
        // Columns are read by their position in the SELECT list
        val _columnIndexOfSura: Int = 0
        val _columnIndexOfAyeh: Int = 1
        val _columnIndexOfTextArabic: Int = 2
        val _columnIndexOfTextFarsi: Int = 3
        val _result: MutableList<QuranAyah> = mutableListOf()
        while (_stmt.step()) {
          val _item: QuranAyah
          val _tmpSura: Int?
          if (_stmt.isNull(_columnIndexOfSura)) {
            _tmpSura = null
          } else {
            _tmpSura = _stmt.getLong(_columnIndexOfSura).toInt()
          }
          val _tmpAyeh: Int?
          if (_stmt.isNull(_columnIndexOfAyeh)) {
            _tmpAyeh = null
          } else {
            _tmpAyeh = _stmt.getLong(_columnIndexOfAyeh).toInt()
          }
          val _tmpTextArabic: String?
          if (_stmt.isNull(_columnIndexOfTextArabic)) {
            _tmpTextArabic = null
          } else {
            _tmpTextArabic = _stmt.getText(_columnIndexOfTextArabic)
          }
          val _tmpTextFarsi: String?
          if (_stmt.isNull(_columnIndexOfTextFarsi)) {
            _tmpTextFarsi = null
          } else {
            _tmpTextFarsi = _stmt.getText(_columnIndexOfTextFarsi)
          }
          _item = QuranAyah(_tmpSura,_tmpAyeh,_tmpTextArabic,_tmpTextFarsi)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
