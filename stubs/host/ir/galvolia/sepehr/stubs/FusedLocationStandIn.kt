// Stands in for Google Play services' fused location provider, which does not run under
// Robolectric: a shadow of LocationServices whose client answers from the platform
// LocationManager's GPS provider (tests feed it with ShadowLocationManager.simulateLocation).
// Only the members the app calls: lastLocation, requestLocationUpdates(request, callback, looper)
// and removeLocationUpdates(callback). Use it with @Config(shadows = [FusedLocationStandIn::class]).
package ir.galvolia.sepehr.stubs

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(LocationServices::class)
class FusedLocationStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)
            val listeners = HashMap<LocationCallback, LocationListener>()
            // Any member other than getLastLocation, requestLocationUpdates and
            // removeLocationUpdates throws UnsupportedOperationException, unlike the Play services
            // client, which implements them all.
            return Proxy.newProxyInstance(
                FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)
            ) { _, method, args ->
                when (method.name) {
                    "getLastLocation" -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    "requestLocationUpdates" -> {
                        val callback = args[1] as LocationCallback
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners[callback] = listener
                        // Updates always come from the GPS provider with no minimum distance, and
                        // only the request's interval is used, so its priority and minimum
                        // distance are ignored, unlike the fused provider.
                        manager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, (args[0] as LocationRequest).intervalMillis, 0f, listener, args[2] as Looper
                        )
                        Tasks.forResult(null)
                    }
                    "removeLocationUpdates" -> {
                        listeners.remove(args[0])?.let(manager::removeUpdates)
                        Tasks.forResult(null)
                    }
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as FusedLocationProviderClient
        }
    }
}
