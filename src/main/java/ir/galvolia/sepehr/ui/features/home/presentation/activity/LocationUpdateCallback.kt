package ir.galvolia.sepehr.ui.features.home.presentation.activity

import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences
import kotlinx.coroutines.CancellableContinuation

internal class LocationUpdateCallback(
    private val prefs: AppPreferences,
    private val cont: CancellableContinuation<Coordinate?>
) : (Boolean) -> Unit {
    /**
     * Resumes exactly once per call. A failed update and a missing stored coordinate both resume
     * with null.
     */
    override fun invoke(success: Boolean) {
        val coord = prefs.coordinate
        if (success && coord != null) {
            cont.resume(value = coord, onCancellation = null)
        } else {
            cont.resume(value = null, onCancellation = null)
        }
    }
}
