package ir.galvolia.sepehr.core.utils

/**
 * The two alarms of one prayer: the optional audio before it and the adhan itself.
 */
enum class Stage { BEFORE, MAIN }
