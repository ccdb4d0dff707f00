/*
 * Lists the failure kinds a bridge reply can report, each pairing a machine code with a readable
 * message.
 */
package ir.galvolia.sepehr.ui.components.view.webview.bridge

internal enum class BridgeError(
    val code: String,
    val message: String
) {

    PERMISSION_DENIED(
        "permissionDenied",
        "Permission denied"
    ),

    INVALID_URL(
        "invalidUrl",
        "Invalid url"
    ),

    CANCELLED(
        "cancelled",
        "Operation cancelled"
    ),

    NOT_SUPPORTED(
        "notSupported",
        "Operation not supported"
    ),

    UNKNOWN(
        "unknown",
        "Unknown error"
    );

    companion object {

        /**
         * Matches the code exactly; an unrecognised code gives null rather than UNKNOWN.
         */
        fun from(code: String): BridgeError? =
            entries.find {
                it.code == code
            }
    }
}
