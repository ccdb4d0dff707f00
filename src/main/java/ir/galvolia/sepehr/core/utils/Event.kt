/*
 * getContentIfNotHandled returns content on its first call only, and every later call returns
 * null.
 */
package ir.galvolia.sepehr.core.utils

/**
 * Wraps a one-time result posted through LiveData, so a re-subscribing observer does not act on it
 * twice.
 */
class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
