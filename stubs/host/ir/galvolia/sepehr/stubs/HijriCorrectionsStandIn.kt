// Stands in for the Hijri corrections file at https://calendar-data.example/.ir/date.json
// (RemoteCorrectionService): a CorrectionFile whose crc32 (as CorrectionIntegrityVerifier checks it)
// and ETag are computed from its data, and whose version goes up with each published change.
package ir.galvolia.sepehr.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.time.Instant
import java.util.TreeMap
import java.util.zip.CRC32

class HijriCorrectionsStandIn : HttpHandler {
    private val gson = Gson()
    private var version = 0
    private var file = ""
    private var etag = ""

    init {
        publish(emptyMap())
    }

    /**
     * Publishes month-length masks by Hijri year (12 bits, Muharram highest, 1 = 30 days), under the
     * next version and the data's CRC-32 unless a [version] or [crc32] is given.
     */
    @Synchronized
    fun publish(data: Map<Int, Short>, version: Int = this.version + 1, crc32: String? = null) {
        val sorted = TreeMap(data)
        val crc = crc32 ?: CRC32().apply { update(gson.toJson(sorted).toByteArray(Charsets.UTF_8)) }.value.toString(16).uppercase()
        this.version = version
        file = gson.toJson(mapOf("version" to version, "generated_at" to Instant.now().toString(), "crc32" to crc, "data" to sorted))
        etag = "\"$crc\""
    }

    @Synchronized
    override fun handle(exchange: HttpExchange) {
        if (exchange.requestHeaders.getFirst("If-None-Match") == etag) return exchange.send(304, null, "application/json")
        exchange.responseHeaders.set("ETag", etag)
        exchange.send(200, file.toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")
    }
}
