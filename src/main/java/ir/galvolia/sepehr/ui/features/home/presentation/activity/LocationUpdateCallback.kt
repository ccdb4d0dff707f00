/*
 * Bridges a success callback into a suspended coroutine. When invoked, it resumes the continuation
 * with the coordinate stored in preferences, or with null.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences
import kotlinx.coroutines.CancellableContinuation

internal class LocationUpdateCallback(
    private val prefs: AppPreferences,
    private val continuation: CancellableContinuation<Coordinate?>
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val coordinate = prefs.coordinate
        // Null is resumed when the update failed or when no coordinate is stored, even if the
        // update succeeded.
        if (success && coordinate != null) {
            continuation.resume(value = coordinate, onCancellation = null)
        } else {
            continuation.resume(value = null, onCancellation = null)
        }
    }
}
