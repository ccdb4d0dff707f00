/*
 * Persists Hijri correction data: the JSON body in a file under the app's files directory, and its
 * ETag, version and save time in private shared preferences. readJson returns null before any
 * save, and the metadata getters return null or zero.
 */
package ir.galvolia.sepehr.calendar.datetime.islamic

import android.content.Context
import android.content.SharedPreferences
import android.util.AtomicFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class LocalCorrectionStorage(context: Context) {
    private val prefs: SharedPreferences=context.getSharedPreferences("hijri_corrections_dailytime",Context.MODE_PRIVATE)
    private val file=File(context.filesDir,"hijri_corrections.json")

    fun readJson():String?{
        return if (file.exists()) file.readText() else null
    }

    @Throws(IOException::class)
    fun saveJsonAtomic(json:String){
        // AtomicFile swaps the new content in only at finishWrite. On failure, failWrite drops the
        // partial write, so the old JSON stays readable.
        val atomicFile= AtomicFile(file)
        val fos: FileOutputStream=atomicFile.startWrite()
        try{
            fos.write(json.toByteArray(Charsets.UTF_8))
            fos.flush()
            atomicFile.finishWrite(fos)
        }catch(e:Exception){
            atomicFile.failWrite(fos)
            throw e
        }
    }

    fun saveMeta(etag:String?,version:Int){
        prefs.edit().apply{
            putString("etag",etag)
            putLong("last_update",System.currentTimeMillis())
            putInt("version",version)
        }.apply()
    }

    fun getEtag():String?=prefs.getString("etag",null)

    fun getVersion():Int=prefs.getInt("version",0)

    fun lastUpdate():Long=prefs.getLong("last_update",0L)
}
