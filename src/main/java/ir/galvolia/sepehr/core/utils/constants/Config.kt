/*
 * Holds fixed endpoints, the app id and the API version; BASE_URL is built from these at compile
 * time.
 */
package ir.galvolia.sepehr.core.utils.constants

class Config {
    companion object {
        const val BASE_URL_WV = "https://app.example/wv"
        const val ROOT_BASE_URL = "https://app.example/api/"
        const val FOLDER_QURAN_URL = "https://downloads.example/quran/"
        const val USE_API_VERSION = 1
        const val APP_ID = "50"
        /**
         * With USE_API_VERSION 1 this yields ROOT_BASE_URL followed by "v1/".
         */
        const val BASE_URL =ROOT_BASE_URL+"v$USE_API_VERSION/"
    }
}
