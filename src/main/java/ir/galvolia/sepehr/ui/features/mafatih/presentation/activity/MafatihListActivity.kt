/*
 * Shows one level of a menu tree in a list. When the parent id is 0, it shows six fixed top-level
 * entries. For any other id, it collects items from the view model and asks it to load that
 * parent's children. Tapping a type 1 item opens the detail screen. Type 2 items do nothing. Any
 * other type opens a new instance of this activity with the item's id as parent, so each level
 * stacks on the back stack.
 */
package ir.galvolia.sepehr.ui.features.mafatih.presentation.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.database.AppDatabase
import ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihMenu
import ir.galvolia.sepehr.ui.features.mafatih.data.repository.MafatihRepository
import ir.galvolia.sepehr.ui.features.mafatih.presentation.adapter.MafatihMenuAdapter
import ir.galvolia.sepehr.ui.features.mafatih.presentation.viewmodel.MafatihViewModel
import ir.galvolia.sepehr.ui.features.mafatih.presentation.viewmodel.MafatihViewModelFactory
import kotlinx.coroutines.launch

class MafatihListActivity : BaseActivity() {

    /**
     * The lazy delegate builds the factory only on first access, and only the non-root branch
     * accesses it.
     */
    private val viewModel: MafatihViewModel by viewModels {
        val db = AppDatabase.getDatabase(application)
        MafatihViewModelFactory(MafatihRepository(db.mafatihDao()))
    }

    /**
     * This is assigned in onCreate, so reading it earlier throws.
     */
    lateinit var adapter: MafatihMenuAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mafatih_list)

        setupEdgeToEdgePadding(findViewById(R.id.coordinator_layout), false)
        // A missing extra yields 0, which selects the fixed root list.
        val parentId = intent.getIntExtra("PARENT_ID", 0)
        val title = intent.getStringExtra("TITLE") ?: getString(R.string.nav_daily_deeds)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = title
        toolbar.setNavigationOnClickListener { finish() }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // For example, an item with type 3 and id 12 opens this activity again with PARENT_ID 12
        // and its subject as the title.
        adapter = MafatihMenuAdapter(emptyList()) { item ->
            if (item.type == 1) {
                val intent = Intent(this, MafatihDetailActivity::class.java)
                intent.putExtra("MENU_ID", item.id)
                intent.putExtra("TITLE", item.subject ?: "")
                startActivity(intent)
            } else if (item.type != 2) { // Type 2 items are not opened
                val intent = Intent(this, MafatihListActivity::class.java)
                intent.putExtra("PARENT_ID", item.id)
                intent.putExtra("TITLE", item.subject ?: "")
                startActivity(intent)
            }
        }
        recyclerView.adapter = adapter

        // The root level never queries the database; the fixed entries all use type 0, so tapping
        // one opens a sub-list.
        if (parentId == 0) {
            // Hardcoded top-level categories
            val mainMenus = listOf(
                MafatihMenu(id = 1, parentId = 0, subject = "سوره‌هایی از قرآن", type = 0),
                MafatihMenu(id = 2, parentId = 0, subject = "ادعیه", type = 0),
                MafatihMenu(id = 3, parentId = 0, subject = "اعمال", type = 0),
                MafatihMenu(id = 4, parentId = 0, subject = "زیارات", type = 0),
                MafatihMenu(id = 5, parentId = 0, subject = "ملحقات", type = 0),
                MafatihMenu(id = 6, parentId = 0, subject = "باقیات صالحات", type = 0)
            )
            adapter.submitList(mainMenus)
        } else {
            // Observe sub-items from the view model
            lifecycleScope.launch {
                // Collection runs until the activity is destroyed, so each later emission replaces
                // the shown list.
                viewModel.items.collect { items ->
                    adapter.submitList(items)
                }
            }
            // The loaded children reach the adapter only through the collector above.
            viewModel.loadCategories(parentId)
        }
    }
}
