/*
 * Snapshots connectivity flags and turns them into JSON for the page, adding a derived online flag
 * beside the stored ones.
 */
package ir.galvolia.sepehr.ui.components.view.webview.bridge

import org.json.JSONObject

data class BridgeNetworkState(

    val connected: Boolean,
    val validated: Boolean,

    val wifi: Boolean,
    val cellular: Boolean,
    val vpn: Boolean

) {

    /**
     * True only when both connected and validated hold; for example, connected=true with
     * validated=false gives false.
     */
    val online: Boolean
        get() = connected && validated

    fun toJson(): JSONObject {

        return JSONObject().apply {

            put("connected", connected)
            put("validated", validated)
            put("online", online)
            put("wifi", wifi)
            put("cellular", cellular)
            put("vpn", vpn)
        }
    }

    companion object {

        /**
         * Sets every flag to false, so online is also false.
         */
        fun offline() = BridgeNetworkState(
            connected = false,
            validated = false,

            wifi = false,
            cellular = false,
            vpn = false
        )
    }
}
