/*
 * Reacts to a Boolean flow by showing the activity's battery dialog on each true value. Opening
 * settings marks the battery view model's request as handled, and dismissing the dialog rejects
 * it.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import ir.galvolia.sepehr.ui.components.view.permissionManager.helpers.BatteryOptimizationHelper
import kotlinx.coroutines.flow.FlowCollector

internal class BatteryDialogCollector(private val activity: MainActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are ignored.
        if (value) {
            activity.showBatteryDialog(
                context = activity,
                onOpenSettings = {
                    BatteryOptimizationHelper.open(activity)
                    activity.vmBattery.onHandled()
                },
                onDismiss = {
                    activity.vmBattery.reject()
                }
            )
        }
    }
}
