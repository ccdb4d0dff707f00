package ir.galvolia.sepehr.core.utils.extensions

import ir.galvolia.sepehr.core.utils.FormatHelper

/**
 * Convert English/Western digits in string to Persian digits
 * Example: "123" -> "۱۲۳"
 */
fun String.toPersianDigits(): String {
    return FormatHelper.toPersianNumber(this)
}

/**
 * Convert Persian digits in string to English/Western digits
 * Example: "۱۲۳" -> "123"
 */
fun String.toLatinDigits(): String {
    // Inverse of toPersianDigits; both delegate to FormatHelper for the digit mapping.
    return FormatHelper.toLatinNumber(this)
}
