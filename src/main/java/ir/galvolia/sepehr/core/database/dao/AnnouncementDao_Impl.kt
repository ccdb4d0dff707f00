package ir.galvolia.sepehr.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ir.galvolia.sepehr.core.database.entity.AnnouncementEntity
import ir.galvolia.sepehr.core.database.entity.DeletedAnnouncementEntity
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AnnouncementDao_Impl(
  private val __db: RoomDatabase,
) : AnnouncementDao {
  private val __insertAdapterOfAnnouncementEntity: EntityInsertAdapter<AnnouncementEntity>

  private val __insertAdapterOfDeletedAnnouncementEntity:
      EntityInsertAdapter<DeletedAnnouncementEntity>
  init {
    this.__insertAdapterOfAnnouncementEntity = object : EntityInsertAdapter<AnnouncementEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `announcements` (`id`,`title`,`content`,`type`,`updatedAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AnnouncementEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.content)
        statement.bindText(4, entity.type)
        val _tmpUpdatedAt: Long? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpUpdatedAt)
        }
      }
    }
    this.__insertAdapterOfDeletedAnnouncementEntity = object :
        EntityInsertAdapter<DeletedAnnouncementEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `deleted_announcements` (`id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: DeletedAnnouncementEntity) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  public override suspend fun insertAnnouncements(announcements: List<AnnouncementEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAnnouncementEntity.insert(_connection, announcements)
  }

  public override suspend fun markAsDeleted(deleted: DeletedAnnouncementEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeletedAnnouncementEntity.insert(_connection, deleted)
  }

  public override fun getActiveAnnouncements(): Flow<List<AnnouncementEntity>> {
    val _sql: String =
        "SELECT * FROM announcements WHERE id NOT IN (SELECT id FROM deleted_announcements)"
    return createFlow(__db, false, arrayOf("announcements", "deleted_announcements")) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<AnnouncementEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnnouncementEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          _item = AnnouncementEntity(_tmpId,_tmpTitle,_tmpContent,_tmpType,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteLocally(id: Int) {
    val _sql: String = "DELETE FROM announcements WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
