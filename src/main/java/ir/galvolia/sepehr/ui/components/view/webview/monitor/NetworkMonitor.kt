/*
 * Reports connectivity of the default network as BridgeNetworkState values, either on demand or
 * through a callback while watching. getCurrent reads the active network and its capabilities and
 * falls back to the offline state when either is missing. startWatching registers a
 * default-network callback whose events pass fresh states to the listener until stopWatching
 * unregisters it. The callback field is the only state and blocks a second registration.
 */
package ir.galvolia.sepehr.ui.components.view.webview.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeNetworkState

internal class NetworkMonitor(context: Context) {
	private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
	private var callback: ConnectivityManager.NetworkCallback? = null
	
	fun getCurrent(): BridgeNetworkState {
		val network = connectivityManager.activeNetwork ?: return BridgeNetworkState.offline()
		val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return BridgeNetworkState.offline()
		return createState(capabilities)
	}
	
	fun startWatching(listener: (BridgeNetworkState) -> Unit) {
		// A second start does nothing and keeps the first listener.
		if (callback != null) return
		
		callback = object : ConnectivityManager.NetworkCallback() {
			// On a new network the state is re-read rather than built, so missing capabilities
			// still yield offline.
			override fun onAvailable(network: Network) = emitCurrent(listener)
			override fun onLost(network: Network) = listener(BridgeNetworkState.offline())
			override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
				listener(createState(capabilities))
			}
		}
		
		connectivityManager.registerDefaultNetworkCallback(callback!!)
	}
	
	fun stopWatching() {
		callback?.let(connectivityManager::unregisterNetworkCallback)
		callback = null
	}
	
	private fun emitCurrent(listener: (BridgeNetworkState) -> Unit) {
		listener(getCurrent())
	}
	
	/**
	 * Reached only with capabilities in hand, so connected is always true; validated needs the
	 * system to have validated the connection.
	 */
	private fun createState(capabilities: NetworkCapabilities): BridgeNetworkState {
		return BridgeNetworkState(
			connected = true,
			validated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
			wifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
			cellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR),
			vpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN),
		)
	}
}
