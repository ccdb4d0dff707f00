/*
 * The one Room database for announcements, Quran, Mafatih and qaza data, reached through
 * getDatabase and its four DAO accessors. The first getDatabase call builds it on the application
 * context and stores it in INSTANCE, and every later call returns that same object.
 */
package ir.galvolia.sepehr.core.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ir.galvolia.sepehr.core.database.dao.AnnouncementDao
import ir.galvolia.sepehr.core.database.entity.AnnouncementEntity
import ir.galvolia.sepehr.core.database.entity.DeletedAnnouncementEntity
import ir.galvolia.sepehr.ui.features.mafatih.data.dao.MafatihDao
import ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihContent
import ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihMenu
import ir.galvolia.sepehr.ui.features.quran.data.dao.QuranDao
import ir.galvolia.sepehr.ui.features.quran.data.entity.ArabicText
import ir.galvolia.sepehr.ui.features.quran.data.entity.Ghomshei
import ir.galvolia.sepehr.ui.features.tools.data.dao.QazaDao
import ir.galvolia.sepehr.ui.features.tools.data.entity.QazaEntity

@Database(
    entities = [
        AnnouncementEntity::class, DeletedAnnouncementEntity::class, ArabicText::class,
        Ghomshei::class, QazaEntity::class, MafatihMenu::class, MafatihContent::class
    ],
    version = 5,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun announcementDao(): AnnouncementDao
    abstract fun mafatihDao(): MafatihDao
    abstract fun quranDao(): QuranDao
    abstract fun qazaDao(): QazaDao

    companion object {
        /**
         * Volatile makes an INSTANCE written inside the lock visible to the unlocked first check
         * on other threads.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The Quran and Mafatih tables have no writer in the app: the first open copies them from
         * the prepackaged asset.
         */
        fun getDatabase(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                // This second check inside the lock means two threads that both saw null still
                // build only one database. The application context keeps the singleton from
                // holding on to an Activity.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext, AppDatabase::class.java, "sepehr.db"
                ).createFromAsset("sepehr.db").build().also { INSTANCE = it }
            }
    }
}
