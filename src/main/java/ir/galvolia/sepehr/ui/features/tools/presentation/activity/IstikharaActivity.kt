/*
 * Draws a random istikhara entry when the button is tapped and fills a result card with its
 * status, its result lines and the matching Quran verse. Each entry is one string of "&"-separated
 * fields of the form "label: value". The fields are parsed on the main thread, the sura is
 * resolved to a number from 1 to 114, and only the verse lookup runs on the IO dispatcher before
 * the card is shown.
 */
package ir.galvolia.sepehr.ui.features.tools.presentation.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.database.AppDatabase
import ir.galvolia.sepehr.core.utils.FormatHelper
import ir.galvolia.sepehr.ui.features.quran.data.BaseQuranData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

class IstikharaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_istikhara)

        val rootView = findViewById<View>(R.id.coordinator_layout)
        setupEdgeToEdgePadding(rootView, false)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        val btnDoIstikhara = findViewById<Button>(R.id.btn_do_istikhara)
        val cardResult = findViewById<MaterialCardView>(R.id.card_result)
        val textIstikharaStatus = findViewById<TextView>(R.id.text_istikhara_status)
        val textAyahArabic = findViewById<TextView>(R.id.text_ayah_arabic)
        val textAyahTranslation = findViewById<TextView>(R.id.text_ayah_translation)
        val textSuraAyahInfo = findViewById<TextView>(R.id.text_sura_ayah_info)

        val suraNamesArray = resources.getStringArray(R.array.sura_names)

        btnDoIstikhara.setOnClickListener {
            // Each tap launches a new coroutine, so rapid taps can run several draws that all
            // write to the same views.
            lifecycleScope.launch {
                val db = AppDatabase.getDatabase(this@IstikharaActivity)

                val randomIndex = Random.nextInt(BaseQuranData.STEKHARE_DATA.size)
                // A null entry ends the draw silently, and the views keep whatever the previous
                // draw put there.
                val data = BaseQuranData.STEKHARE_DATA[randomIndex] ?: return@launch
                val parts = data.split("&").map { it.trim() }

                // With no status field the status is empty, which falls through to the
                // text_primary colour.
                val status = parts.find { it.startsWith("نتیجه استخاره") }?.substringAfter(":")?.trim() ?: ""
                textIstikharaStatus.text = status
                val colorResId = when {
                    // The red branch is checked first, so a status matching both lists is shown
                    // red; "بده" holds "بد" but belongs to the green list only.
                    (status.contains("بد") && !status.contains("بده")) || status.contains("نده") -> R.color.red
                    status.contains("خوب") || status.contains("بده") -> R.color.green_700
                    else -> R.color.text_primary
                }
                textIstikharaStatus.setTextColor(ContextCompat.getColor(this@IstikharaActivity, colorResId))

                val results = parts.filter {
                    it.startsWith("نتیجه کلی") ||
                            it.startsWith("نتیجه ازدواج") ||
                            it.startsWith("نتیجه معامله")
                }
                // The general, marriage and trade result lines are joined with a blank line
                // between them and shown in the translation view, not the Arabic one.
                textAyahTranslation.text = results.joinToString("\n\n")

                val suraNumOrName = parts.find { it.startsWith("سوره") }?.substringAfter(":")?.trim() ?: ""
                // A missing or non-numeric ayah field defaults to ayah 1.
                val ayahNum = parts.find { it.startsWith("آیه") }?.substringAfter(":")?.trim()?.toIntOrNull() ?: 1

                // When the sura is given by name, match it loosely against the name list (ignoring "ال" and "ة"); an empty name matches none
                val suraNumber = suraNumOrName.toIntOrNull() ?: run {
                    // indexOfFirst gives -1 when no name matches, so the +1 turns a failed match
                    // into 0, which the range check below rejects.
                    suraNamesArray.indexOfFirst {
                        suraNumOrName.isNotEmpty() && it.replace("ال", "").replace("ة", "ه").trim()
                            .contains(suraNumOrName.replace("ال", "").replace("ة", "ه").trim(), true) ||
                                suraNumOrName.replace("ال", "").replace("ة", "ه").trim()
                                    .contains(it.replace("ال", "").replace("ة", "ه").trim(), true)
                    } + 1
                }

                // An unresolved sura still reveals the card with only the status and result text
                // updated; the Arabic text and sura info keep their previous contents.
                if (suraNumber !in 1..114) {
                    cardResult.visibility = View.VISIBLE
                    return@launch
                }

                // The DAO query runs on the IO dispatcher, and the coroutine resumes on the main
                // thread to update the views.
                val ayahs = withContext(Dispatchers.IO) { db.quranDao().getAyahsForSura(suraNumber) }
                val ayah = ayahs.find { it.ayeh == ayahNum }

                if (ayah != null) {
                    textAyahArabic.text = ayah.textArabic
                } else if (ayahs.isNotEmpty()) {
                    textAyahArabic.text = ayahs[0].textArabic
                }

                // Sura numbers start at 1 and the names array is zero-based, so number 2 reads
                // index 1.
                val suraName = suraNamesArray[suraNumber - 1]
                // The info line shows the requested ayah number even when the first-ayah fallback
                // was used.
                textSuraAyahInfo.text = "سوره $suraName آیه ${FormatHelper.toPersianNumber(ayahNum.toString())}"

                cardResult.visibility = View.VISIBLE
            }
        }
    }
}
