package ir.galvolia.sepehr.calendar.datetime.islamic

import ir.galvolia.sepehr.calendar.data.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class RemoteCorrectionService @Throws(MalformedURLException::class) constructor() {
    private val url=URL(System.getProperty("sepehr.corrections.url", "https://calendar-data.example/.ir/date.json"))

    /**
     * Fetches the correction data, sending If-None-Match when an ETag is given.
     * Returns Pair(304, null) if the data is unchanged.
     * Returns Pair(200, Response) if fetched.
     * Returns Pair(-1, null) if no attempt got either status.
     * Rethrows the error of the last attempt.
     */
    @Throws(IOException::class)
    fun fetch(etag: String?):Pair<Int, Response?>{
        // Up to 3 attempts are made back to back, with no delay between them.
        var attempt=0
        val MAX_RETRIES=3

        while(attempt<MAX_RETRIES){
            try{
                val conn=(url.openConnection() as HttpURLConnection).apply{
                    // Each attempt may wait 5 s to connect and 5 s per read.
                    connectTimeout=5000
                    readTimeout=5000
                    if(etag!=null){
                        setRequestProperty("If-None-Match", etag)
                    }
                }

                conn.connect()

                // Other status codes throw nothing and simply trigger another attempt. After 3
                // such responses the result is -1.
                if(conn.responseCode==HttpURLConnection.HTTP_NOT_MODIFIED){
                    return Pair(HttpURLConnection.HTTP_NOT_MODIFIED, null)
                }
                if(conn.responseCode==HttpURLConnection.HTTP_OK){
                    val text=conn.inputStream.bufferedReader().readText()
                    // This is null when the server sends no ETag header.
                    val newEtag=conn.getHeaderField("ETag")
                    return Pair(HttpURLConnection.HTTP_OK, Response(text, newEtag))
                }

            }catch(e: Exception){
                // Failures on earlier attempts are swallowed. Only the last attempt's exception
                // reaches the caller.
                if(attempt==MAX_RETRIES-1){
                    throw e
                }
            }
            attempt++
        }
        return Pair(-1, null)
    }
}
