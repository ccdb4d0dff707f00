/*
 * Carries a BridgeError inside a throw, with no message of its own.
 */
package ir.galvolia.sepehr.ui.components.view.webview.bridge

internal class BridgeException(
    val bridgeError: BridgeError
) : RuntimeException()
