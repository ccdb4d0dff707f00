/*
 * Keeps the app's settings, login session and per-prayer adhan options in one private
 * SharedPreferences file, each exposed as a typed property or a getter/setter pair that reads and
 * writes the file on every access rather than caching. UserLocal and the advertisement list are
 * stored as JSON through a Gson instance that writes ZoneId as its id string. Location is stored
 * as decimal strings with built-in fallbacks, and updateLocationIfNeeded fills it from the fused
 * location client's last known fix when a coordinate is zero. Per-prayer values use keys built
 * from the Prayer name, so each prayer has its own independent entry.
 */
package ir.galvolia.sepehr.core.datastore

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.android.gms.location.LocationServices
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.prayer.CalculationMethod
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.models.UserLocal
import ir.galvolia.sepehr.core.network.dto.AdvertisementDto
import java.time.ZoneId
import java.util.UUID
import kotlin.math.abs

class AppPreferences(private val context: Context) {

    private val appContext = context.applicationContext
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val fusedLocationClient =
        LocationServices.getFusedLocationProviderClient(appContext)

    /**
     * UserLocal.lastSeenAt holds a ZoneId, which Gson can neither reflect into nor instantiate: it
     * is written as its id.
     */
    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(ZoneId::class.java, object : TypeAdapter<ZoneId>() {
            // Serialises a zone as its id, for example "Asia/Tehran", so reading it back only
            // needs ZoneId.of; nullSafe() around the adapter turns a null zone into JSON null in
            // both directions.
            override fun write(out: JsonWriter, value: ZoneId) {
                out.value(value.id)
            }

            // An unknown or malformed id makes ZoneId.of throw; the userData getter catches that
            // and returns null.
            override fun read(reader: JsonReader): ZoneId = ZoneId.of(reader.nextString())
        }.nullSafe())
        .create()

    /**
     * Reads as true until something stores false, so a fresh install or a file emptied by clear()
     * counts as a first run.
     */
    var isFirstRun: Boolean
        get() = prefs.getBoolean(KEY_FIRST_RUN, true)
        set(value) = prefs.edit { putBoolean(KEY_FIRST_RUN, value) }

    var isQiblaFirstRun: Boolean
        get() = prefs.getBoolean(KEY_QIBLA_FIRST_RUN, true)
        set(value) = prefs.edit { putBoolean(KEY_QIBLA_FIRST_RUN, value) }

    var userData: UserLocal?
        get() {
            // A missing entry and a stored JSON string that Gson cannot parse both give null; the
            // bad string stays in the file until it is overwritten or removed.
            val json = prefs.getString(KEY_USER_DATA, null) ?: return null
            return try {
                gson.fromJson(json, UserLocal::class.java)
            } catch (e: Exception) {
                null
            }
        }
        set(value) = prefs.edit {
            // Assigning null removes the entry instead of writing the JSON literal null, so the
            // getter's early null return applies.
            if (value == null) remove(KEY_USER_DATA)
            else putString(KEY_USER_DATA, gson.toJson(value))
        }

    var isVibrateEnabled: Boolean
        get() = prefs.getBoolean(KEY_VIBRATE_ADHAN, true)
        set(value) = prefs.edit { putBoolean(KEY_VIBRATE_ADHAN, value) }

    var isAdhanEnabled: Boolean
        get() = prefs.getBoolean(KEY_ADHAN_ENABLED, true)
        set(value) = prefs.edit { putBoolean(KEY_ADHAN_ENABLED, value) }

    var city: String?
        get() = prefs.getString(KEY_CITY, null)
        set(value) = prefs.edit { putString(KEY_CITY, value) }

    /** زمان ورود به حساب کاربری (UTC Ticks) */
    var timeLogin: Long
        get() = prefs.getLong(KEY_TIME_LOGIN, DateTime.now().utcTicks)
        set(value) = prefs.edit { putLong(KEY_TIME_LOGIN, value) }

    /** زمان انقضای توکن یا دسترسی (Unix milliseconds, as the server's expires_at) */
    var timeExpires: Long
        get() = prefs.getLong(KEY_TIME_EXPIRES, System.currentTimeMillis())
        set(value) = prefs.edit { putLong(KEY_TIME_EXPIRES, value) }

    /**
     * Builds per-prayer keys from the enum constant's name, for example "KEY_PRAYER_ENABLED_" plus
     * the name, so renaming a Prayer constant orphans its stored values.
     */
    private val keyEnabled = { prayer: Prayer -> "KEY_PRAYER_ENABLED_${prayer.name}" }
    private val keyAudioPath = { prayer: Prayer -> "KEY_PRAYER_AUDIO_PATH_${prayer.name}" }
    private val keyAudioName = { prayer: Prayer -> "KEY_PRAYER_AUDIO_NAME_${prayer.name}" }
    private val keyBeforeAudioPath = { prayer: Prayer -> "KEY_BEFORE_PRAYER_AUDIO_PATH_${prayer.name}" }
    private val keyBeforeAudioName = { prayer: Prayer -> "KEY_BEFORE_PRAYER_AUDIO_NAME_${prayer.name}" }
    private val keyAfterAudioPath = { prayer: Prayer -> "KEY_AFTER_PRAYER_AUDIO_PATH_${prayer.name}" }
    private val keyAfterAudioName = { prayer: Prayer -> "KEY_AFTER_PRAYER_AUDIO_NAME_${prayer.name}" }
    private val keyDuration = { prayer: Prayer -> "KEY_PRAYER_AUDIO_DURATION_${prayer.name}" }
    private val keyVolume = { prayer: Prayer -> "KEY_PRAYER_VOLUME_${prayer.name}" }

    /**
     * Stored as a string, not a float, to keep full Double precision; a missing or unparsable
     * value reads as 51.43, and latitude likewise falls back to 35.67.
     */
    var longitude: Double
        get() = prefs.getString(KEY_LONGITUDE, "51.43")?.toDoubleOrNull() ?: 51.43
        set(value) = prefs.edit { putString(KEY_LONGITUDE, value.toString()) }

    var latitude: Double
        get() = prefs.getString(KEY_LATITUDE, "35.67")?.toDoubleOrNull() ?: 35.67
        set(value) = prefs.edit { putString(KEY_LATITUDE, value.toString()) }

    var elevation: Double
        get() = prefs.getString(KEY_ELEVATION, "0.0")?.toDoubleOrNull() ?: 0.0
        set(value) = prefs.edit { putString(KEY_ELEVATION, value.toString()) }

    var sessionToken: String?
        get() = prefs.getString(KEY_SESSION_TOKEN, null)
        set(value) = prefs.edit { putString(KEY_SESSION_TOKEN, value) }

    var prayTimeMethod: CalculationMethod
        get() = try {
            CalculationMethod.valueOf(
                prefs.getString(KEY_PRAY_TIME_METHOD, "TEHRAN")!!
            )
        } catch (e: Exception) {
            CalculationMethod.JAFARI
        }
        set(value) = prefs.edit { putString(KEY_PRAY_TIME_METHOD, value.name) }

    var timezone: String?
        get() = prefs.getString(KEY_TIMEZONE, "Asia/Tehran")
        set(value) = prefs.edit { putString(KEY_TIMEZONE, value) }

    // --- مدیریت تبلیغات ---

    /** لیست تبلیغات ذخیره‌شده به صورت JSON */
    var cachedAds: List<AdvertisementDto>
        get() {
            // An absent entry or JSON that fails to parse both produce an empty list, never null.
            val json = prefs.getString(KEY_CACHED_ADS, null) ?: return emptyList()
            // The anonymous TypeToken keeps the generic element type, which a plain List class
            // would lose to erasure, so Gson builds AdvertisementDto elements.
            val type = object : TypeToken<List<AdvertisementDto>>() {}.type
            return try {
                gson.fromJson(json, type)
            } catch (e: Exception) {
                emptyList()
            }
        }
        set(value) = prefs.edit { putString(KEY_CACHED_ADS, gson.toJson(value)) }


    val isLoggedIn: Boolean
        get() {
            // Only checks that a token is stored; timeExpires is not consulted here.
            return sessionToken != null
        }

    /**
     * The token, the user JSON and the login time are each written in a separate edit; when
     * expiresAt is null the previously stored expiry is kept.
     */
    fun saveSession(token: String, user: UserLocal, expiresAt: Long? = null) {
        sessionToken = token
        userData = user
        // زمان ورود از آبجکت UserLocal
        timeLogin = user.lastSeenAt.utcTicks
        if (expiresAt != null) {
            timeExpires = expiresAt
        }
    }

    var coordinate: Coordinate?
        get() {
            // Both coordinates at exactly 0.0 mean no location; with the 51.43/35.67 fallbacks
            // this only happens after coordinate was set to null or explicitly to zeros.
            if (latitude == 0.0 && longitude == 0.0) return null
            return Coordinate(city, latitude, longitude, elevation)
        }
        set(value) {
            // Assigning null writes 0.0 to latitude, longitude and elevation, so the getter then
            // returns null; city is removed because SharedPreferences treats a null string as
            // removal.
            city = value?.nameLocal
            latitude = value?.latitude ?: 0.0
            longitude = value?.longitude ?: 0.0
            elevation = value?.elevation ?: 0.0
        }


    /**
     * A missing timezone reads as "Asia/Tehran"; ZoneId.of throws if the stored text is not a
     * valid zone id.
     */
    val zoneId: ZoneId
        get() = ZoneId.of(timezone)

    fun updateLocationIfNeeded(onResult: ((Boolean) -> Unit)? = null) {
        // The fetch runs when either coordinate is 0.0; otherwise the callback fires at once with
        // true and the stored values are kept.
        if (latitude == 0.0 || longitude == 0.0) {
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        latitude = location.latitude
                        longitude = location.longitude
                        onResult?.invoke(true)
                    } else {
                        onResult?.invoke(false)
                    }
                }
                .addOnFailureListener {
                    onResult?.invoke(false)
                }
        } else {
            onResult?.invoke(true)
        }
    }

    /**
     * Prayer.NONE always reads false and other prayers default to false until enabled;
     * setPrayerEnabled ignores NONE, so no key is written for it.
     */
    fun isPrayerEnabled(prayer: Prayer): Boolean {
        if (prayer == Prayer.NONE) return false
        return prefs.getBoolean(keyEnabled(prayer), false)
    }

    fun setPrayerEnabled(prayer: Prayer, value: Boolean) {
        if (prayer != Prayer.NONE) prefs.edit { putBoolean(keyEnabled(prayer), value) }
    }

    /**
     * Generates a random UUID once and persists it, so later calls return the same id; clear()
     * erases it, while clearSession() leaves it.
     */
    fun getDeviceId(): String {
        val existingId = prefs.getString(KEY_ID, null)
        if (existingId != null) {
            return existingId
        } else {
            val newId = UUID.randomUUID().toString()
            prefs.edit { putString(KEY_ID, newId) }
            return newId
        }
    }

    fun setAdhanAudioPath(prayer: Prayer, path: String?) =
        prefs.edit { putString(keyAudioPath(prayer), path) }

    fun getAdhanAudioPath(prayer: Prayer): String? = prefs.getString(keyAudioPath(prayer), null)

    fun setAdhanAudioName(prayer: Prayer, name: String?) =
        prefs.edit { putString(keyAudioName(prayer), name) }

    fun getAdhanAudioName(prayer: Prayer): String? = prefs.getString(keyAudioName(prayer), null)

    fun setBeforePrayerAudioPath(prayer: Prayer, path: String?) =
        prefs.edit { putString(keyBeforeAudioPath(prayer), path) }
    fun getBeforePrayerAudioPath(prayer: Prayer): String? =
        prefs.getString(keyBeforeAudioPath(prayer), null)

    fun setBeforePrayerAudioName(prayer: Prayer, name: String?) =
        prefs.edit { putString(keyBeforeAudioName(prayer), name) }
    fun getBeforePrayerAudioName(prayer: Prayer): String? =
        prefs.getString(keyBeforeAudioName(prayer), null)

    fun setAfterPrayerAudioPath(prayer: Prayer, path: String?) =
        prefs.edit { putString(keyAfterAudioPath(prayer), path) }
    fun getAfterPrayerAudioPath(prayer: Prayer): String? =
        prefs.getString(keyAfterAudioPath(prayer), null)

    fun setAfterPrayerAudioName(prayer: Prayer, name: String?) =
        prefs.edit { putString(keyAfterAudioName(prayer), name) }
    fun getAfterPrayerAudioName(prayer: Prayer): String? =
        prefs.getString(keyAfterAudioName(prayer), null)

    fun setBeforeDuration(prayer: Prayer, duration: Long) =
        prefs.edit { putLong(keyDuration(prayer), duration) }
    /**
     * Reads the entry built by keyDuration and defaults to 0 when unset.
     */
    fun getBeforeDuration(prayer: Prayer): Long = prefs.getLong(keyDuration(prayer), 0L)

    fun setAdhanVolume(prayer: Prayer, volume: Float) =
        prefs.edit { putFloat(keyVolume(prayer), volume) }
    /**
     * Defaults to full volume, 1.0, until a value is stored for that prayer.
     */
    fun getAdhanVolume(prayer: Prayer): Float = prefs.getFloat(keyVolume(prayer), 1.0f)

    fun setLastPlayed(prayer: Prayer, stage: String, time: Long) =
        prefs.edit { putLong("LAST_${prayer}_${stage}", time) }
    fun wasPlayedRecently(prayer: Prayer, stage: String, triggerTimeMillis: Long): Boolean {
        val last = prefs.getLong("LAST_${prayer}_${stage}", 0L)
        // True when the stored time is within five minutes (300,000 ms) either side of the
        // trigger: last 1,000,000 and trigger 1,200,000 differ by 200,000, giving true. A
        // never-set entry reads as 0, which is far from any current epoch time.
        return abs(last - triggerTimeMillis) < 5 * 60_000
    }

    /** پاکسازی نشست و اطلاعات کاربر */
    fun clearSession() {
        // Removes only the session entries in one edit; location, prayer settings, cached ads and
        // the installation id stay.
        prefs.edit {
            remove(KEY_SESSION_TOKEN)
            remove(KEY_USER_DATA)
            remove(KEY_TIME_LOGIN)
            remove(KEY_TIME_EXPIRES)
        }
    }

    fun clear() {
        // Wipes every entry in this file, including the installation id and first-run flags, so
        // all getters return their defaults afterwards.
        prefs.edit { clear() }
    }

    companion object {
        private const val PREF_NAME = "sepehr_prefs"
        private const val KEY_FIRST_RUN = "first_run"
        private const val KEY_QIBLA_FIRST_RUN = "qibla_first_run"
        private const val KEY_LONGITUDE = "longitude"
        private const val KEY_LATITUDE = "latitude"
        private const val KEY_ELEVATION = "elevation"
        private const val KEY_SESSION_TOKEN = "session_token"
        private const val KEY_PRAY_TIME_METHOD = "pray_time_method"
        private const val KEY_TIMEZONE = "timezone"
        private const val KEY_ID = "installation_id"
        private const val KEY_USER_DATA = "key_user_data"
        private const val KEY_VIBRATE_ADHAN = "vibrate_adhan"
        private const val KEY_ADHAN_ENABLED = "adhan_enabled"

        private const val KEY_CITY = "city"

        private const val KEY_TIME_LOGIN = "time_login"
        private const val KEY_TIME_EXPIRES = "time_expires"
        private const val KEY_CACHED_ADS = "key_cached_ads"
    }
}
