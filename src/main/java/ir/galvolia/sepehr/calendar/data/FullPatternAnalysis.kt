/*
 * Groups eight text sections of one analysis into a single immutable value. Every field is a
 * non-null String, so a missing section must be given as text rather than null.
 */
package ir.galvolia.sepehr.calendar.data

data class FullPatternAnalysis(
    val coreTheme: String,
    val energeticDynamics: String,
    val narrative: String,
    val shadowPatterns: String,
    val growthPath: String,
    val relationalImpact: String,
    val lifeAreasActivated: String,
    val longTermEvolution: String
)
