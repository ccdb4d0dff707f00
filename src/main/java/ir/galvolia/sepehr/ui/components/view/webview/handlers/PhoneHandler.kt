/*
 * Opens the system dialer, SMS composer or email composer for a web request. Each method replies
 * with an empty JSONObject once startActivity returns, so the reply does not mean a call, message
 * or email was sent.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import org.json.JSONObject

/**
 * هندلر تماس و پیام
 */
internal class PhoneHandler(
    private val activity: Activity,
    emitter: NativeEventEmitter
) : BaseHandler(emitter) {

    fun call(requestId: String, number: String) = safe(requestId) {
        // ACTION_DIAL only fills the number into the dialer; the user still has to place the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        activity.startActivity(intent)
        JSONObject()
    }

    fun sms(requestId: String, number: String, body: String) = safe(requestId) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number"))
        intent.putExtra("sms_body", body)
        activity.startActivity(intent)
        JSONObject()
    }

    fun email(requestId: String, email: String, subject: String) = safe(requestId) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with mailto: data limits the handling apps to email clients.
            data = Uri.parse("mailto:$email")
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        activity.startActivity(intent)
        JSONObject()
    }
}
