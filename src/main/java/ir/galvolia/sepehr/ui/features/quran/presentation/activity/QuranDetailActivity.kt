package ir.galvolia.sepehr.ui.features.quran.presentation.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.database.AppDatabase
import ir.galvolia.sepehr.ui.features.quran.data.repository.QuranRepository
import ir.galvolia.sepehr.ui.features.quran.presentation.adapter.QuranAyahAdapter
import ir.galvolia.sepehr.ui.features.quran.presentation.viewmodel.QuranViewModel
import ir.galvolia.sepehr.ui.features.quran.presentation.viewmodel.QuranViewModelFactory
import kotlinx.coroutines.launch

class QuranDetailActivity : BaseActivity() {

    private val viewModel: QuranViewModel by viewModels {
        QuranViewModelFactory(QuranRepository(AppDatabase.getDatabase(application).quranDao()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quran_detail)
        setupEdgeToEdgePadding(findViewById(R.id.coordinator_layout), false)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = intent.getStringExtra("SURA_NAME") ?: ""
        toolbar.setNavigationOnClickListener { finish() }

        val adapter = QuranAyahAdapter(emptyList()) { }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        lifecycleScope.launch {
            viewModel.ayahs.collect { adapter.submitList(it) }
        }
        viewModel.loadAyahs(intent.getIntExtra("SURA_ID", 1))
    }
}
