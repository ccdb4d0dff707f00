/*
 * Reports whether the context's configuration is in night mode and can push THEME_CHANGED events.
 * watch registers a receiver for ACTION_CONFIGURATION_CHANGED and re-reads the theme on every
 * broadcast. As a result, any configuration change emits an event, even when dark mode stayed the
 * same. A non-null receiver marks watching as active, and stopWatching unregisters it and clears
 * it so watch can register again.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeEvent
import org.json.JSONObject

/**
 * هندلر تم
 */
internal class ThemeHandler(
    private val context: Context,
    emitter: NativeEventEmitter
) : BaseHandler(emitter) {

    private var receiver: BroadcastReceiver? = null

    fun getCurrent(requestId: String) = safe(requestId) {
        getTheme()
    }

    fun watch() {
        if (receiver != null) return
        receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                emitter.emit(BridgeEvent.THEME_CHANGED.value, getTheme())
            }
        }
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED))
    }

    fun stopWatching() {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }

    private fun getTheme(): JSONObject {
        // Masking keeps only the night bits of uiMode. UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both count as light.
        val isDark = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        return JSONObject().apply {
            put("dark", isDark)
            put("mode", if (isDark) "dark" else "light")
        }
    }
}
