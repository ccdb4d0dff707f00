/*
 * Lists every sura, built from the sura_names string array plus the per-sura verse counts and
 * Makki flags in BaseQuranData. Tapping a row opens QuranDetailActivity with that sura's id and
 * name.
 */
package ir.galvolia.sepehr.ui.features.quran.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.ui.features.quran.data.BaseQuranData
import ir.galvolia.sepehr.ui.features.quran.presentation.adapter.QuranSuraAdapter
import ir.galvolia.sepehr.ui.features.quran.presentation.adapter.SuraItem

class QuranListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quran_list)

        val coordinatorLayout: View = findViewById(R.id.coordinator_layout)
        setupEdgeToEdgePadding(coordinatorLayout, false)

        val toolbar: MaterialToolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        // Prepare Data
        val namesArray = resources.getStringArray(R.array.sura_names)
        val suraList = mutableListOf<SuraItem>()

        // The BaseQuranData arrays are read at the same index as the name, so SURA_NUM_AYAHS and
        // SURA_IS_MAKKI need at least as many entries as sura_names, or this loop throws.
        for (i in namesArray.indices) {
            // Ids are one-based, so the name at index 0 gets id 1.
            suraList.add(
                SuraItem(
                    id = i + 1,
                    name = namesArray[i],
                    ayahsCount = BaseQuranData.SURA_NUM_AYAHS[i],
                    isMakki = BaseQuranData.SURA_IS_MAKKI[i]
                )
            )
        }

        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = QuranSuraAdapter(suraList) { sura ->
            // Handle click
            val intent = Intent(this, QuranDetailActivity::class.java)
            // The receiving screen must read these extras under the same fixed keys, SURA_ID and
            // SURA_NAME.
            intent.putExtra("SURA_ID", sura.id)
            intent.putExtra("SURA_NAME", sura.name)
            startActivity(intent)
        }
    }
}
