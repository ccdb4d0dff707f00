/*
 * Shows stored counts of missed prayers and fasts as a chart and as a list with plus and minus
 * buttons, and saves each change back to the database. The stored rows arrive through a collected
 * flow. Each time the flow emits, a fixed list of seven entries is rebuilt, the chart gets it as a
 * name-to-count map, and a fresh adapter replaces the old one. That adapter's callback writes the
 * edited entity.
 */
package ir.galvolia.sepehr.ui.features.tools.presentation.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.database.AppDatabase
import ir.galvolia.sepehr.ui.features.tools.data.entity.QazaEntity
import ir.galvolia.sepehr.ui.features.tools.presentation.components.QazaChartView
import kotlinx.coroutines.launch

class QazaActivity : BaseActivity() {

    private lateinit var chartView: QazaChartView
    private lateinit var adapter: QazaAdapter


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qaza)
        setupEdgeToEdgePadding(findViewById(R.id.coordinator_layout), false)
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        chartView = findViewById(R.id.qaza_chart)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)

        val dao = AppDatabase.getDatabase(this).qazaDao()

        lifecycleScope.launch {
            dao.getAllQaza().collect { list ->
                // اطمینان از نمایش همه گزینه‌ها حتی اگر در دیتابیس نباشند
                val prayerOrder = listOf("sobh", "zohr", "asr", "maghrib", "isha", "ayat", "rooze")
                val labels = mapOf(
                    "sobh" to "نماز قضای صبح", "zohr" to "نماز قضای ظهر", "asr" to "نماز قضای عصر",
                    "maghrib" to "نماز قضای مغرب", "isha" to "نماز قضای عشاء", "ayat" to "نماز آیات", "rooze" to "روزه قضا"
                )

                // The order comes from prayerOrder, not from the database. If several rows share a
                // name, find takes the first one. Rows whose names are not in prayerOrder are left
                // out.
                val displayList = prayerOrder.map { name ->
                    list.find { it.prayerName == name } ?: QazaEntity(name, 0)
                }

                chartView.setData(displayList.associate { it.prayerName to it.count })
                // A new adapter is built on every emission, so its running counts restart from the
                // values just read. Each tap launches its own coroutine, which writes a copy of
                // the entity carrying the new count.
                adapter = QazaAdapter(displayList, labels) { qaza, newCount ->
                    lifecycleScope.launch { dao.updateQaza(qaza.copy(count = newCount)) }
                }
                recyclerView.adapter = adapter
            }
        }
    }
}
