/*
 * Returns the activity's default view model factory, reading it from the activity each time it is
 * invoked.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactory2(
    private val thisViewModels: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = thisViewModels.defaultViewModelProviderFactory
}
