/*
 * Returns the activity's view model store, reading it from the activity on each call instead of
 * holding it.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore2(
    private val thisViewModels: ComponentActivity,
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
