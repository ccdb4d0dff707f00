package ir.galvolia.sepehr.ui.features.tools.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ir.galvolia.sepehr.ui.features.tools.data.entity.QazaEntity
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class QazaDao_Impl(
  private val __db: RoomDatabase,
) : QazaDao {
  private val __insertAdapterOfQazaEntity: EntityInsertAdapter<QazaEntity>
  init {
    this.__insertAdapterOfQazaEntity = object : EntityInsertAdapter<QazaEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `qaza_prayers` (`prayerName`,`count`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: QazaEntity) {
        statement.bindText(1, entity.prayerName)
        statement.bindLong(2, entity.count.toLong())
      }
    }
  }

  public override suspend fun updateQaza(qaza: QazaEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfQazaEntity.insert(_connection, qaza)
  }

  public override fun getAllQaza(): Flow<List<QazaEntity>> {
    val _sql: String = "SELECT * FROM qaza_prayers"
    return createFlow(__db, false, arrayOf("qaza_prayers")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPrayerName: Int = getColumnIndexOrThrow(_stmt, "prayerName")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _result: MutableList<QazaEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: QazaEntity
          val _tmpPrayerName: String
          _tmpPrayerName = _stmt.getText(_columnIndexOfPrayerName)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          _item = QazaEntity(_tmpPrayerName,_tmpCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getQazaByName(name: String): QazaEntity? {
    val _sql: String = "SELECT * FROM qaza_prayers WHERE prayerName = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfPrayerName: Int = getColumnIndexOrThrow(_stmt, "prayerName")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _result: QazaEntity?
        if (_stmt.step()) {
          val _tmpPrayerName: String
          _tmpPrayerName = _stmt.getText(_columnIndexOfPrayerName)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          _result = QazaEntity(_tmpPrayerName,_tmpCount)
        } else {
          _result = null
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
