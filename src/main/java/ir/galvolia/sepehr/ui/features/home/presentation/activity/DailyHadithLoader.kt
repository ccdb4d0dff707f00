/*
 * Loads the daily hadith from the API into the main activity's body and source text views. It
 * falls back to the activity's default hadith when the response is unsuccessful, has no body or
 * throws.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import android.widget.TextView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.network.api.AuthenticatedApiService

internal class DailyHadithLoader(
    private val apiService: AuthenticatedApiService,
    private val activity: MainActivity
) {
    suspend fun setupDailyHadith() {
        try {
            val response = apiService.getHadith()
            if (response.isSuccessful && response.body() != null) {
                val hadith = response.body()!!
                // An empty Arabic text leaves only the translation; otherwise the Arabic line
                // comes first and the translation follows on the next line.
                val hadithText = if (hadith.arabic.isNotEmpty()) {
                    "${hadith.arabic}\n${hadith.translation}"
                } else {
                    hadith.translation
                }
                activity.findViewById<TextView>(R.id.text_hadith_body).text = hadithText
                activity.findViewById<TextView>(R.id.text_hadith_source).text = "(" + hadith.source + ")"
            } else {
                activity.setDefaultHadith()
            }
        } catch (_: Exception) {
            activity.setDefaultHadith()
        }
    }
}
