/*
 * Names the events native code can push to the page on its own, covering watch updates and the
 * stages of a download.
 */
package ir.galvolia.sepehr.ui.components.view.webview.bridge

internal enum class BridgeEvent(val value: String) {

    NETWORK_CHANGED(
        "networkChanged"
    ),

    BATTERY_CHANGED(
        "batteryChanged"
    ),

    THEME_CHANGED(
        "themeChanged"
    ),

    LOCATION_CHANGED(
        "locationChanged"
    ),

    DOWNLOAD_PROGRESS(
        "downloadProgress"
    ),

    DOWNLOAD_COMPLETED(
        "downloadCompleted"
    ),

    DOWNLOAD_FAILED(
        "downloadFailed"
    );

    companion object {

        /**
         * Looks up an event by its exact string and returns null for any name not listed here.
         */
        fun from(value: String): BridgeEvent? =
            entries.find {
                it.value == value
            }
    }
}
