/*
 * Backs the app's Room database by creating, dropping and checking the layout of seven SQLite
 * tables and by handing out four DAO objects. When Room opens the file, the delegate from
 * createOpenDelegate creates the tables on a new file, compares each live table with an expected
 * description, and attaches the invalidation tracker. The same seven table names are repeated in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 * Adding, renaming or reshaping a table means changing all of those places together. Each DAO is
 * built on first request and then reused for the life of this database object.
 */
package ir.galvolia.sepehr.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import ir.galvolia.sepehr.core.database.dao.AnnouncementDao
import ir.galvolia.sepehr.core.database.dao.AnnouncementDao_Impl
import ir.galvolia.sepehr.ui.features.mafatih.data.dao.MafatihDao
import ir.galvolia.sepehr.ui.features.mafatih.data.dao.MafatihDao_Impl
import ir.galvolia.sepehr.ui.features.quran.data.dao.QuranDao
import ir.galvolia.sepehr.ui.features.quran.data.dao.QuranDao_Impl
import ir.galvolia.sepehr.ui.features.tools.data.dao.QazaDao
import ir.galvolia.sepehr.ui.features.tools.data.dao.QazaDao_Impl
import kotlin.reflect.KClass

/**
 * Concrete database class whose DAO accessors return the shared lazy instances below and whose
 * overrides supply the schema hooks Room calls while opening, migrating and clearing the file.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO gets this database as its backing store. Kotlin's default lazy is synchronized, so
   * even when several threads call announcementDao() at once, only one AnnouncementDao_Impl is
   * built. The other three fields follow the same pattern.
   */
  private val _announcementDao: Lazy<AnnouncementDao> = lazy {
    AnnouncementDao_Impl(this)
  }

  private val _mafatihDao: Lazy<MafatihDao> = lazy {
    MafatihDao_Impl(this)
  }

  private val _quranDao: Lazy<QuranDao> = lazy {
    QuranDao_Impl(this)
  }

  private val _qazaDao: Lazy<QazaDao> = lazy {
    QazaDao_Impl(this)
  }

  /**
   * The delegate carries schema version 5 and two hash strings. Room compares the hash stored in
   * room_master_table with these to decide whether the file's layout matches the code, so the
   * strings must change together with any change to the CREATE statements or validation below.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5,
        "165e8c905b5d7dffebe2e300a46a3513", "624a2eb1508134484b277d1a494ebc73") {
      // CREATE TABLE IF NOT EXISTS makes a repeat run harmless. Every column's type, NOT NULL flag
      // and key position here must agree with onValidateSchema, or validation fails on the next
      // check.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The primary key has no AUTOINCREMENT, unlike the two mafatih tables further down.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `announcements` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `updatedAt` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `deleted_announcements` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // arabic_text and ghomshei have identical layouts. The composite key allows one row per
        // (sura, ayeh) pair in each table, so inserting the same pair twice conflicts. text may be
        // NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `arabic_text` (`sura` INTEGER NOT NULL, `ayeh` INTEGER NOT NULL, `text` TEXT, PRIMARY KEY(`sura`, `ayeh`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ghomshei` (`sura` INTEGER NOT NULL, `ayeh` INTEGER NOT NULL, `text` TEXT, PRIMARY KEY(`sura`, `ayeh`))")
        // Keyed by prayerName, so each name holds exactly one count.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `qaza_prayers` (`prayerName` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`prayerName`))")
        // AUTOINCREMENT makes SQLite never reuse a row_id, even after deletes. The separate
        // nullable id column is not a key, so duplicates of it are allowed. mafatih.id_mun has no
        // foreign key, so nothing here ties it to mun_mafatih.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `mun_mafatih` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `subject` TEXT, `id_cat` INTEGER, `type` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `mafatih` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `id_mun` INTEGER, `text` TEXT, `trans` TEXT, `type` INTEGER, `des` TEXT)")
        // room_master_table is created here but is neither dropped in dropAllTables nor checked in
        // onValidateSchema, so it outlives a rebuild of the seven entity tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash. It must be the same string as the first hash passed to
        // RoomOpenDelegate above. INSERT OR REPLACE overwrites the row, so running this again never
        // adds a second one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '165e8c905b5d7dffebe2e300a46a3513')")
      }

      // Removes only the seven entity tables, leaving room_master_table in place. Because no table
      // declares a foreign key, the drop order does not matter.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `announcements`")
        connection.execSQL("DROP TABLE IF EXISTS `deleted_announcements`")
        connection.execSQL("DROP TABLE IF EXISTS `arabic_text`")
        connection.execSQL("DROP TABLE IF EXISTS `ghomshei`")
        connection.execSQL("DROP TABLE IF EXISTS `qaza_prayers`")
        connection.execSQL("DROP TABLE IF EXISTS `mun_mafatih`")
        connection.execSQL("DROP TABLE IF EXISTS `mafatih`")
      }

      // Nothing is seeded, so every table starts empty after createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Hooks the invalidation tracker to this connection on every open. Without it, observers of
      // the seven tables would not hear about writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears Room's full-text-search sync triggers before any migration step runs.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table, builds the expected TableInfo, reads the live one with TableInfo.read and
      // compares the two. It returns at the first mismatch, so later tables are not examined. For
      // example, if announcements.updatedAt had been created NOT NULL, the notNull flag would be
      // true against an expected false, and a failure naming announcements is returned before
      // deleted_announcements is read.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsAnnouncements: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, type, notNull, primary-key position and default value. Here true
        // means NOT NULL, 1 makes id the only key column, and null means no DEFAULT clause, which
        // must match createAllTables.
        _columnsAnnouncements.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAnnouncements.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsAnnouncements.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
        _columnsAnnouncements.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        // updatedAt is the only nullable column in announcements. This matches its missing NOT
        // NULL in createAllTables.
        _columnsAnnouncements.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", false, 0,
            null, 1))
        // Both sets stay empty because the CREATE statement declares neither foreign keys nor
        // indices. Adding either to the table requires adding it here as well.
        val _foreignKeysAnnouncements: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnnouncements: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnnouncements: TableInfo = TableInfo("announcements", _columnsAnnouncements,
            _foreignKeysAnnouncements, _indicesAnnouncements)
        // Reads the table as it exists on the open connection. If the table is missing, no columns
        // are read, so the comparison below fails.
        val _existingAnnouncements: TableInfo = TableInfo.read(connection, "announcements")
        if (!_infoAnnouncements.equals(_existingAnnouncements)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts on separate lines so the differing column can be spotted.
          return RoomOpenDelegate.ValidationResult(false, """
              |announcements(ir.galvolia.sepehr.core.database.entity.AnnouncementEntity).
              | Expected:
              |""".trimMargin() + _infoAnnouncements + """

              | Found:
              |""".trimMargin() + _existingAnnouncements)
        }
        // A single key column, so each id appears at most once.
        val _columnsDeletedAnnouncements: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDeletedAnnouncements.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysDeletedAnnouncements: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDeletedAnnouncements: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDeletedAnnouncements: TableInfo = TableInfo("deleted_announcements",
            _columnsDeletedAnnouncements, _foreignKeysDeletedAnnouncements,
            _indicesDeletedAnnouncements)
        val _existingDeletedAnnouncements: TableInfo = TableInfo.read(connection,
            "deleted_announcements")
        if (!_infoDeletedAnnouncements.equals(_existingDeletedAnnouncements)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |deleted_announcements(ir.galvolia.sepehr.core.database.entity.DeletedAnnouncementEntity).
              | Expected:
              |""".trimMargin() + _infoDeletedAnnouncements + """

              | Found:
              |""".trimMargin() + _existingDeletedAnnouncements)
        }
        val _columnsArabicText: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the column's place in the primary key, and 0 means not part of
        // it. PRIMARY KEY(`sura`, `ayeh`) gives sura 1 and ayeh 2. Swapping them would no longer
        // match the table created in createAllTables.
        _columnsArabicText.put("sura", TableInfo.Column("sura", "INTEGER", true, 1, null, 1))
        _columnsArabicText.put("ayeh", TableInfo.Column("ayeh", "INTEGER", true, 2, null, 1))
        _columnsArabicText.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
        val _foreignKeysArabicText: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArabicText: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArabicText: TableInfo = TableInfo("arabic_text", _columnsArabicText,
            _foreignKeysArabicText, _indicesArabicText)
        val _existingArabicText: TableInfo = TableInfo.read(connection, "arabic_text")
        if (!_infoArabicText.equals(_existingArabicText)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |arabic_text(ir.galvolia.sepehr.ui.features.quran.data.entity.ArabicText).
              | Expected:
              |""".trimMargin() + _infoArabicText + """

              | Found:
              |""".trimMargin() + _existingArabicText)
        }
        // Same expectations as arabic_text, since the two tables share one layout.
        val _columnsGhomshei: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGhomshei.put("sura", TableInfo.Column("sura", "INTEGER", true, 1, null, 1))
        _columnsGhomshei.put("ayeh", TableInfo.Column("ayeh", "INTEGER", true, 2, null, 1))
        _columnsGhomshei.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
        val _foreignKeysGhomshei: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGhomshei: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGhomshei: TableInfo = TableInfo("ghomshei", _columnsGhomshei,
            _foreignKeysGhomshei, _indicesGhomshei)
        val _existingGhomshei: TableInfo = TableInfo.read(connection, "ghomshei")
        if (!_infoGhomshei.equals(_existingGhomshei)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ghomshei(ir.galvolia.sepehr.ui.features.quran.data.entity.Ghomshei).
              | Expected:
              |""".trimMargin() + _infoGhomshei + """

              | Found:
              |""".trimMargin() + _existingGhomshei)
        }
        val _columnsQazaPrayers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // prayerName is the sole key column, position 1, stored as TEXT.
        _columnsQazaPrayers.put("prayerName", TableInfo.Column("prayerName", "TEXT", true, 1, null,
            1))
        // count is NOT NULL with no default, so every insert must supply a value.
        _columnsQazaPrayers.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, 1))
        val _foreignKeysQazaPrayers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQazaPrayers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoQazaPrayers: TableInfo = TableInfo("qaza_prayers", _columnsQazaPrayers,
            _foreignKeysQazaPrayers, _indicesQazaPrayers)
        val _existingQazaPrayers: TableInfo = TableInfo.read(connection, "qaza_prayers")
        if (!_infoQazaPrayers.equals(_existingQazaPrayers)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |qaza_prayers(ir.galvolia.sepehr.ui.features.tools.data.entity.QazaEntity).
              | Expected:
              |""".trimMargin() + _infoQazaPrayers + """

              | Found:
              |""".trimMargin() + _existingQazaPrayers)
        }
        val _columnsMunMafatih: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // TableInfo records row_id as a non-null key column but not its AUTOINCREMENT, so that
        // keyword is not checked here.
        _columnsMunMafatih.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1, null, 1))
        // All columns other than row_id are nullable, matching the lack of NOT NULL in
        // createAllTables.
        _columnsMunMafatih.put("id", TableInfo.Column("id", "INTEGER", false, 0, null, 1))
        _columnsMunMafatih.put("subject", TableInfo.Column("subject", "TEXT", false, 0, null, 1))
        _columnsMunMafatih.put("id_cat", TableInfo.Column("id_cat", "INTEGER", false, 0, null, 1))
        _columnsMunMafatih.put("type", TableInfo.Column("type", "INTEGER", false, 0, null, 1))
        val _foreignKeysMunMafatih: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMunMafatih: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMunMafatih: TableInfo = TableInfo("mun_mafatih", _columnsMunMafatih,
            _foreignKeysMunMafatih, _indicesMunMafatih)
        val _existingMunMafatih: TableInfo = TableInfo.read(connection, "mun_mafatih")
        if (!_infoMunMafatih.equals(_existingMunMafatih)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |mun_mafatih(ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihMenu).
              | Expected:
              |""".trimMargin() + _infoMunMafatih + """

              | Found:
              |""".trimMargin() + _existingMunMafatih)
        }
        // Every non-key column is nullable, and the foreign-key set stays empty. That matches the
        // plain id_mun column in the CREATE statement.
        val _columnsMafatih: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMafatih.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1, null, 1))
        _columnsMafatih.put("id", TableInfo.Column("id", "INTEGER", false, 0, null, 1))
        _columnsMafatih.put("id_mun", TableInfo.Column("id_mun", "INTEGER", false, 0, null, 1))
        _columnsMafatih.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
        _columnsMafatih.put("trans", TableInfo.Column("trans", "TEXT", false, 0, null, 1))
        _columnsMafatih.put("type", TableInfo.Column("type", "INTEGER", false, 0, null, 1))
        _columnsMafatih.put("des", TableInfo.Column("des", "TEXT", false, 0, null, 1))
        val _foreignKeysMafatih: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMafatih: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMafatih: TableInfo = TableInfo("mafatih", _columnsMafatih, _foreignKeysMafatih,
            _indicesMafatih)
        val _existingMafatih: TableInfo = TableInfo.read(connection, "mafatih")
        if (!_infoMafatih.equals(_existingMafatih)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |mafatih(ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihContent).
              | Expected:
              |""".trimMargin() + _infoMafatih + """

              | Found:
              |""".trimMargin() + _existingMafatih)
        }
        // Reached only after all seven comparisons match. A successful result carries no message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The shadow-table and view maps are empty because the schema has no full-text tables and no
   * views. A table left out of this name list would never notify observers of its changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "announcements",
        "deleted_announcements", "arabic_text", "ghomshei", "qaza_prayers", "mun_mafatih",
        "mafatih")
  }

  /**
   * Deletes every row but keeps the tables. The false flag goes with the schema having no foreign
   * keys.
   */
  public override fun clearAllTables() {
    super.performClear(false, "announcements", "deleted_announcements", "arabic_text", "ghomshei",
        "qaza_prayers", "mun_mafatih", "mafatih")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so Room
   * can check them against the converters supplied to the builder.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(AnnouncementDao::class, AnnouncementDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MafatihDao::class, MafatihDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(QuranDao::class, QuranDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(QazaDao::class, QazaDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override
      /**
       * No auto-migration specs are declared, so the set is empty.
       */
      fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Returns an empty list, so this class supplies no step for moving from an older schema
    // version.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The first call builds the DAO through the lazy field, and every later call returns that same
   * instance.
   */
  public override fun announcementDao(): AnnouncementDao = _announcementDao.value

  public override fun mafatihDao(): MafatihDao = _mafatihDao.value

  public override fun quranDao(): QuranDao = _quranDao.value

  public override fun qazaDao(): QazaDao = _qazaDao.value
}
