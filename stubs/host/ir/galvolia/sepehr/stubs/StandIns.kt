// Starts the stand-ins of this folder (ApiStandIn, HijriCorrectionsStandIn, MuezzinAudioStandIn) on
// one server at 127.0.0.1 and points the app's address settings at it; main runs them standalone.
package ir.galvolia.sepehr.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class StandIns private constructor(private val server: HttpServer) {
    val url = "http://127.0.0.1:${server.address.port}/"
    val api = ApiStandIn(url)
    val corrections = HijriCorrectionsStandIn()
    val audio = MuezzinAudioStandIn()

    /** The settings the app reads its outside addresses from, pointed at this server. */
    val properties = mapOf(
        "sepehr.api.url" to "${url}api/v1/",
        "sepehr.public.api.url" to "${url}api/",
        "sepehr.corrections.url" to "${url}hijri/date.json",
        "sepehr.audio.url" to url)

    init {
        for ((path, handler) in mapOf("/" to api, "/hijri/" to corrections, "/audio/" to audio)) {
            server.createContext(path, logged(handler))
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun logged(handler: HttpHandler) = HttpHandler { exchange ->
        try {
            handler.handle(exchange)
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { exchange.send(500, ByteArray(0), "text/plain") }
        }
        println("[stand-in] ${exchange.requestMethod} ${exchange.requestURI} -> ${exchange.responseCode}")
    }

    companion object {
        /** Starts the stand-ins on 127.0.0.1:[port] (0: a free one) and sets the app's settings to them. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StandIns {
            val standIns = StandIns(HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0))
            standIns.properties.forEach { (key, value) -> System.setProperty(key, value) }
            return standIns
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val standIns = start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stand-ins at ${standIns.url}; point the app at them with:")
            println(standIns.properties.entries.joinToString(" ") { "-D${it.key}=${it.value}" })
        }
    }
}

internal fun HttpExchange.send(status: Int, body: ByteArray?, type: String) {
    responseHeaders.set("Content-Type", type)
    sendResponseHeaders(status, if (body == null) -1 else body.size.toLong())
    body?.let { responseBody.write(it) }
    close()
}
