package ir.galvolia.sepehr.ui.features.mafatih.`data`.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ir.galvolia.sepehr.ui.features.mafatih.`data`.entity.MafatihContent
import ir.galvolia.sepehr.ui.features.mafatih.`data`.entity.MafatihMenu
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MafatihDao_Impl(
  private val __db: RoomDatabase,
) : MafatihDao {
  public override suspend fun getMenuForCategory(parentId: Int): List<MafatihMenu> {
    val _sql: String = "SELECT * FROM mun_mafatih WHERE id_cat = ? ORDER BY row_id"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, parentId.toLong())
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "id_cat")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _result: MutableList<MafatihMenu> = mutableListOf()
        while (_stmt.step()) {
          val _item: MafatihMenu
          val _tmpRowId: Int
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId).toInt()
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpParentId: Int?
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmpParentId = null
          } else {
            _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
          }
          val _tmpType: Int?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          }
          _item = MafatihMenu(_tmpRowId,_tmpId,_tmpSubject,_tmpParentId,_tmpType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getContentForMenu(menuId: Int): List<MafatihContent> {
    val _sql: String = "SELECT * FROM mafatih WHERE id_mun = ? ORDER BY row_id"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, menuId.toLong())
        val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "row_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMenuId: Int = getColumnIndexOrThrow(_stmt, "id_mun")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfTrans: Int = getColumnIndexOrThrow(_stmt, "trans")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDes: Int = getColumnIndexOrThrow(_stmt, "des")
        val _result: MutableList<MafatihContent> = mutableListOf()
        while (_stmt.step()) {
          val _item: MafatihContent
          val _tmpRowId: Int
          _tmpRowId = _stmt.getLong(_columnIndexOfRowId).toInt()
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpMenuId: Int?
          if (_stmt.isNull(_columnIndexOfMenuId)) {
            _tmpMenuId = null
          } else {
            _tmpMenuId = _stmt.getLong(_columnIndexOfMenuId).toInt()
          }
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpTrans: String?
          if (_stmt.isNull(_columnIndexOfTrans)) {
            _tmpTrans = null
          } else {
            _tmpTrans = _stmt.getText(_columnIndexOfTrans)
          }
          val _tmpType: Int?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          }
          val _tmpDes: String?
          if (_stmt.isNull(_columnIndexOfDes)) {
            _tmpDes = null
          } else {
            _tmpDes = _stmt.getText(_columnIndexOfDes)
          }
          _item = MafatihContent(_tmpRowId,_tmpId,_tmpMenuId,_tmpText,_tmpTrans,_tmpType,_tmpDes)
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
