/*
 * Builds one entry per zone ID the JVM reports, minus the exclusion set, labelling each with its
 * current UTC offset and the last ID segment with underscores turned to spaces, then orders the
 * list by that offset.
 */
package ir.galvolia.sepehr.calendar.datetime

import ir.galvolia.sepehr.calendar.data.TimeZoneItem
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import kotlin.math.abs

object TimeZoneProvider {

    // لیست مناطقی که می‌خواهید حذف شوند
    private val excludedZones = setOf(
        "Asia/Thimbu"
    )

    fun getTimeZones(locale: Locale = Locale.getDefault()): List<TimeZoneItem> {
        return ZoneId.getAvailableZoneIds()
            .filter { it !in excludedZones }
            .map { id ->
                val zone = ZoneId.of(id)
                val now = ZonedDateTime.now(zone)
                val offset = now.offset
                // Integer division truncates toward zero, so both parts keep the offset's sign:
                // -12600 seconds gives hours -3 and minutes -30, which abs turns into "GMT-03:30".
                val hours = offset.totalSeconds / 3600
                val minutes = offset.totalSeconds % 3600 / 60
                val offsetFormatted = String.format("GMT%+03d:%02d", hours, abs(minutes))

                val namePart = zone.id.substringAfterLast("/").replace("_", " ")
                val finalLabel = "$offsetFormatted - $namePart"

                TimeZoneItem(zone.id,finalLabel,  offsetFormatted)
            }
            .sortedBy { ZonedDateTime.now(ZoneId.of(it.id)).offset.totalSeconds }
    }
}
