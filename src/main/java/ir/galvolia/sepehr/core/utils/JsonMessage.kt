/*
 * Parses an error body once with org.json and reads its top-level message; any parse failure
 * returns null.
 */
package ir.galvolia.sepehr.core.utils

import org.json.JSONObject

/**
 * The top-level "message" field of a JSON error body, or null when the body is empty, not a JSON
 * object or has no message, so callers use their own fallback text.
 */
fun extractMessageFromJson(json: String?): String? {
    if (json.isNullOrEmpty()) return null
    return try {
        val jsonObject = JSONObject(json)
        if (jsonObject.has("message")) jsonObject.getString("message") else null
    } catch (e: Exception) {
        null
    }
}

/**
 * Without its own JVM name, this extension and the function above would compile to the same static
 * method signature.
 */
@JvmName("extractMessageFromJsonOf")
fun String?.extractMessageFromJson(): String? = extractMessageFromJson(this)
