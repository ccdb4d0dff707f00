/*
 * Four kinds of adhan audio slot, passed through MuezzinAdapter's selection callback.
 */
package ir.galvolia.sepehr.ui.features.adhan

enum class AdhanAudioType { ADHAN, BEFORE, AFTER, SPECIAL }
