/*
 * Exposes whether a battery reminder dialog should show as a StateFlow: check() publishes
 * BatteryReminderManager's answer, while onHandled() and reject() report back to the manager and
 * then hide the dialog.
 */
package ir.galvolia.sepehr.ui.components.view.permissionManager.models

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import ir.galvolia.sepehr.ui.components.view.permissionManager.BatteryReminderManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BatteryViewModel(
    private val application: Application
) : AndroidViewModel(application) {

    /**
     * Only this class writes the flag; the UI observes the read-only showDialog.
     */
    private val _showDialog = MutableStateFlow(false)
    val showDialog: StateFlow<Boolean> = _showDialog

    fun check() {
        _showDialog.value = BatteryReminderManager.check(application)
    }

    /** User accepted / ignored dialog */
    fun onHandled() {
        BatteryReminderManager.onDialogShown(application, false)
        _showDialog.value = false
    }

    /** User explicitly rejected */
    fun reject() {
        BatteryReminderManager.markRejected(application)
        // reject() marks the rejection first, then handles the dialog the same way onHandled()
        // does.
        BatteryReminderManager.onDialogShown(application, false)
        _showDialog.value = false
    }
}
