/*
 * Picks the CreationExtras used to create a view model, either from a caller-supplied producer or
 * from the activity.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity,
) : () -> CreationExtras {
    /**
     * The producer's result is non-null, so the activity's default extras are used only when no
     * producer is given.
     */
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
