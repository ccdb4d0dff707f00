// Stands in for the muezzin audio host https://audio.example/ (the lists in AdhanSettingActivity,
// fetched by AdhanDownloader): each .mp3 path answers a short tone generated for that path, as a
// WAV file (players detect the format from the data, not from the name).
package ir.galvolia.sepehr.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

class MuezzinAudioStandIn : HttpHandler {
    override fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (!path.endsWith(".mp3")) return exchange.send(404, ByteArray(0), "text/plain")
        exchange.send(200, tone(330 + Math.floorMod(path.hashCode(), 440)), "audio/wav")
    }

    /** Half a second of a sine tone: 16-bit mono PCM at 8 kHz. */
    private fun tone(hz: Int, rate: Int = 8000, n: Int = 4000): ByteArray {
        val wav = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + 2 * n).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(2 * rate).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(2 * n)
        for (i in 0 until n) wav.putShort((8000 * sin(2 * PI * hz * i / rate)).toInt().toShort())
        return wav.array()
    }
}
