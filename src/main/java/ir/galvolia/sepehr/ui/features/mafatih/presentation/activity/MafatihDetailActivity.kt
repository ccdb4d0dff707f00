/*
 * Shows the content of one menu item by reading its ID and title from the launching intent,
 * setting the toolbar, and filling a list from the view model's content stream. The collector is
 * launched before loadContent is called, so the adapter receives each list the stream emits after
 * the request.
 */
package ir.galvolia.sepehr.ui.features.mafatih.presentation.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.database.AppDatabase
import ir.galvolia.sepehr.ui.features.mafatih.data.repository.MafatihRepository
import ir.galvolia.sepehr.ui.features.mafatih.presentation.adapter.MafatihContentAdapter
import ir.galvolia.sepehr.ui.features.mafatih.presentation.viewmodel.MafatihViewModel
import ir.galvolia.sepehr.ui.features.mafatih.presentation.viewmodel.MafatihViewModelFactory
import kotlinx.coroutines.launch

class MafatihDetailActivity : BaseActivity() {

    /**
     * Built on first access; the factory lambda supplies a repository over the app database's DAO
     * when no existing view model instance is reused.
     */
    private val viewModel: MafatihViewModel by viewModels {
        val database = AppDatabase.getDatabase(application)
        MafatihViewModelFactory(MafatihRepository(database.mafatihDao()))
    }

    private lateinit var adapter: MafatihContentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mafatih_detail)

        val coordinatorLayout = findViewById<View>(R.id.coordinator_layout)
        setupEdgeToEdgePadding(coordinatorLayout, false)

        // A missing MENU_ID extra falls back to 0, which is still passed to loadContent.
        val menuId = intent.getIntExtra("MENU_ID", 0)
        val title = intent.getStringExtra("TITLE") ?: ""

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = title
        toolbar.setNavigationOnClickListener { finish() }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Starts empty, so the list shows nothing until the first emission.
        adapter = MafatihContentAdapter(emptyList())
        recyclerView.adapter = adapter

        lifecycleScope.launch {
            // Runs until lifecycleScope is cancelled when the activity is destroyed.
            viewModel.content.collect { content ->
                adapter.submitList(content)
            }
        }

        viewModel.loadContent(menuId)
    }
}
