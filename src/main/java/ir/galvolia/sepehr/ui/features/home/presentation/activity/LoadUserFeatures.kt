package ir.galvolia.sepehr.ui.features.home.presentation.activity

import ir.galvolia.sepehr.core.network.api.AuthenticatedApiService
import kotlinx.coroutines.CancellationException

/**
 * Fetches the user-specific enabled features from the backend.
 * If the request fails, has no body or throws, an empty feature list is displayed; a
 * cancellation passes through.
 */
internal suspend fun MainActivity.loadUserFeatures(service: AuthenticatedApiService) {
    try {
        val resp = service.userFeatures()
        if (resp.isSuccessful && resp.body() != null) {
            displayFeatures(resp.body()!!.features)
        } else {
            displayFeatures(emptyList())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception from the request is absorbed here, so a failed load never
        // propagates to the caller.
        displayFeatures(emptyList())
    }
}
