/*
 * Holds the states of loading an HTML page that has a title and body text: idle, loading, loaded,
 * or failed with a message.
 */
package ir.galvolia.sepehr.ui.features.settings.data.model

sealed class HtmlContentState {
    object Idle : HtmlContentState()
    object Loading : HtmlContentState()
    data class Success(val title: String, val content: String) : HtmlContentState()
    data class Error(val message: String) : HtmlContentState()
}
