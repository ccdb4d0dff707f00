/*
 * Turns device location from the fused location provider into JSON objects with an available flag
 * and, when a fix exists, coordinates, accuracy, altitude and speed. getCurrent answers once from
 * the last known fix. startWatching registers a callback for repeated fixes until stopWatching
 * removes it, and the callback field keeps a second start from registering twice.
 */
package ir.galvolia.sepehr.ui.components.view.webview.monitor

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import org.json.JSONObject

internal class LocationMonitor(private val context: Context) {
	private val client = LocationServices.getFusedLocationProviderClient(context)
	private var callback: LocationCallback? = null
	
	// The last location arrives asynchronously; a failed lookup answers as no location.
	@SuppressLint("MissingPermission")
	fun getCurrent(onResult: (JSONObject) -> Unit) {
		client.lastLocation.addOnCompleteListener { task ->
			onResult(locationToJson(if (task.isSuccessful) task.result else null))
		}
	}
	
	@SuppressLint("MissingPermission")
	fun startWatching(onChanged: (JSONObject) -> Unit) {
		// While watching, a new listener is ignored, so call stopWatching first to swap it.
		if (callback != null) return
		
		val request = LocationRequest.Builder(
			Priority.PRIORITY_HIGH_ACCURACY,
			5000L,
		).build()
		
		callback = object : LocationCallback() {
			override fun onLocationResult(result: LocationResult) {
				// One result can hold several fixes; each is sent on its own, in list order.
				result.locations.forEach { location ->
					onChanged(locationToJson(location))
				}
			}
		}
		// Fixes are delivered on the main looper.
		client.requestLocationUpdates(request, callback!!, context.mainLooper)
	}
	
	fun stopWatching() {
		callback?.let(client::removeLocationUpdates)
		callback = null
	}
	
	fun locationToJson(location: Location?): JSONObject {
		return JSONObject().apply {
			put("available", location != null)
			if (location != null) {
				put("latitude", location.latitude)
				put("longitude", location.longitude)
				put("accuracy", location.accuracy)
				put("altitude", location.altitude)
				put("speed", location.speed)
			}
		}
	}
}
