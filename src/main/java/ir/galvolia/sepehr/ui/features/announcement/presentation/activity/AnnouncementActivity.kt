/*
 * Shows a list of announcements that the user can refresh and delete from. The view model is built
 * from a repository that gets the app's authenticated API service and the database's announcement
 * DAO. A swipe-to-refresh or a delete click calls the view model. Its LiveData then updates the
 * list, the empty state and the refresh spinner.
 */
package ir.galvolia.sepehr.ui.features.announcement.presentation.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.database.AppDatabase
import ir.galvolia.sepehr.databinding.ActivityAnnouncementsBinding
import ir.galvolia.sepehr.ui.features.announcement.data.repository.AnnouncementRepository
import ir.galvolia.sepehr.ui.features.announcement.presentation.adapter.AnnouncementAdapter
import ir.galvolia.sepehr.ui.features.announcement.presentation.viewmodel.AnnouncementViewModel
import ir.galvolia.sepehr.ui.features.announcement.presentation.viewmodel.AnnouncementViewModelFactory

class AnnouncementActivity : BaseActivity() {
    private lateinit var binding: ActivityAnnouncementsBinding

    /**
     * This factory lambda runs only when `viewModel` is first read, which happens in
     * `setupObservers`, after the view is inflated.
     */
    private val viewModel: AnnouncementViewModel by viewModels {
        val app = application as App
        val database = AppDatabase.getDatabase(this)
        val apiService = app.authApiService
        AnnouncementViewModelFactory(
            AnnouncementRepository(apiService, database.announcementDao())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnnouncementsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEdgeToEdgePadding(binding.appBar, true, false, false)
        setupEdgeToEdgePadding(binding.root, false, true, false)

        setupToolbar()
        // `setupRecyclerView` must run before `setupObservers`. The observer finds the adapter
        // through `rvAnnouncements.adapter` with a safe cast, so if no adapter were attached yet,
        // `submitList` would be skipped.
        setupRecyclerView()
        setupObservers()
        setupSwipeRefresh()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupRecyclerView() {
        val adapter = AnnouncementAdapter { announcement ->
            viewModel.deleteAnnouncement(announcement.id)
        }
        binding.rvAnnouncements.apply {
            layoutManager = LinearLayoutManager(this@AnnouncementActivity)
            this.adapter = adapter
        }
    }

    private fun setupObservers() {
        viewModel.announcements.observe(this) { list ->
            (binding.rvAnnouncements.adapter as? AnnouncementAdapter)?.submitList(list)
            // Both visibilities come from the same `isEmpty` check, so only one of the empty state
            // and the list is visible at a time.
            binding.emptyState.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            binding.rvAnnouncements.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }

        // The spinner only mirrors the view model's flag, so it stops only after the view model
        // posts false.
        viewModel.isRefreshing.observe(this) { isRefreshing ->
            binding.swipeRefresh.isRefreshing = isRefreshing
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }
    }
}
