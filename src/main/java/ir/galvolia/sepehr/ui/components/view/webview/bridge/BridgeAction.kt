/*
 * Maps each action string a web page can send to a typed constant, grouped by feature area. The
 * companion lookup turns an incoming string into a constant and returns null for anything it does
 * not recognise, so callers can reject unknown actions before dispatching them.
 */
package ir.galvolia.sepehr.ui.components.view.webview.bridge

internal enum class BridgeAction(val value: String) {

    // Infrastructure
    PING("ping"),

    // 1. Device / System
    GET_DEVICE_INFO("getDeviceInfo"),
    GET_BATTERY_INFO("getBatteryInfo"),
    START_BATTERY_WATCH("startBatteryWatch"),
    STOP_BATTERY_WATCH("stopBatteryWatch"),

    // 2. Network
    GET_NETWORK_STATE("getNetworkState"),
    START_NETWORK_WATCH("startNetworkWatch"),
    STOP_NETWORK_WATCH("stopNetworkWatch"),

    // 3. Theme / Appearance
    GET_THEME("getTheme"),
    START_THEME_WATCH("startThemeWatch"),
    STOP_THEME_WATCH("stopThemeWatch"),

    // 4. App / Sharing
    GET_APP_INFO("getAppInfo"),
    READ_CLIPBOARD("readClipboard"),
    COPY_TO_CLIPBOARD("copyToClipboard"),
    SHARE("share"),

    // 5. External Apps / Intent
    OPEN_EXTERNAL_URL("openExternalUrl"),
    CALL("call"),
    SEND_SMS("sendSms"),
    SEND_EMAIL("sendEmail"),

    // 6. Location
    GET_LOCATION_INFO("getLocationInfo"),
    START_LOCATION_WATCH("startLocationWatch"),
    STOP_LOCATION_WATCH("stopLocationWatch"),

    // 7. Picker
    PICK_IMAGE("pickImage"),
    PICK_IMAGES("pickImages"),
    PICK_VIDEO("pickVideo"),
    PICK_AUDIO("pickAudio"),
    PICK_FILE("pickFile"),
    PICK_FILES("pickFiles"),

    // 8. Camera
    CAPTURE_IMAGE("captureImage"),
    CAPTURE_VIDEO("captureVideo"),

    // 9. Permissions
    CHECK_PERMISSION("checkPermission"),
    REQUEST_PERMISSION("requestPermission"),
    OPEN_APP_SETTINGS("openAppSettings"),

    // 10. Download
    DOWNLOAD_FILE("downloadFile"),
    CANCEL_DOWNLOAD("cancelDownload");

    companion object {

        /**
         * Searches the entries one by one with an exact, case-sensitive string match. For example,
         * "startBatteryWatch" yields START_BATTERY_WATCH, while "StartBatteryWatch" or an empty
         * string yields null. If two entries shared a value, the one declared first would be
         * returned.
         */
        fun from(value: String): BridgeAction? =
            entries.find { it.value == value }
    }
}
