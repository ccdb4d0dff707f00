/*
 * Turns raw byte counts into a TransferProgress and emits it under the given event name, with
 * speed and remaining time always set to zero.
 */
package ir.galvolia.sepehr.ui.components.view.webview.bridge.download

import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter

internal class TransferProgressEmitter(private val emitter: NativeEventEmitter) {

    fun emit(event: String, id: String, current: Long, total: Long) {
        // Integer division truncates, so 512 of 2048 gives 25; a total of zero or below, such as
        // the -1 of an unknown length, gives 0.
        val percent = if (total <= 0L) 0 else ((current * 100L) / total).toInt()
        emitter.emit(event, TransferProgress(id, current, total, percent, speed = 0L, remainingSeconds = 0).toJson())
    }
}
