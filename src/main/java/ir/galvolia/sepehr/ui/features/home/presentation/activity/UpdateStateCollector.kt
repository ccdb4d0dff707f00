/*
 * Turns each update state from a flow into UI on the main activity. An available update opens
 * UpdateAppActivity, while no update or an error shows a short toast.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import android.content.Intent
import android.widget.Toast
import ir.galvolia.sepehr.ui.features.settings.data.model.UpdateUiState
import ir.galvolia.sepehr.ui.features.settings.presentation.activity.UpdateAppActivity
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateStateCollector(private val activity: MainActivity) :
    FlowCollector<UpdateUiState> {
    override suspend fun emit(value: UpdateUiState) {
        // States other than the three handled ones fall into the else branch and do nothing.
        when (value) {
            is UpdateUiState.UpdateAvailable -> {
                val intent = Intent(activity, UpdateAppActivity::class.java)
                    .putExtra("UPDATE_DATA", value.data)
                activity.startActivity(intent)
            }

            is UpdateUiState.NoUpdate -> {
                Toast.makeText(activity, "شما از آخرین نسخه استفاده می‌کنید", Toast.LENGTH_SHORT)
                    .show()
            }

            is UpdateUiState.Error -> {
                // The error's own message text is shown unchanged.
                Toast.makeText(activity, value.message, Toast.LENGTH_SHORT).show()
            }

            else -> Unit
        }
    }
}
