/*
 * Lists the permissions the app needs under sticky group headers and enables a start button once
 * every step is done. onCreate builds the repository and view model, wires the adapter's item and
 * group callbacks, attaches the list, starts observing, and then calls load. Three flows drive the
 * screen: the item list, a progress fraction and its label. A tapped item is routed by its
 * permission string to the battery helper, a runtime request or the app's settings page. load runs
 * again on every resume, so changes made outside this screen are reread.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.ui.components.data.PermissionItem
import ir.galvolia.sepehr.ui.components.view.StickyHeaderDecoration
import ir.galvolia.sepehr.ui.components.view.permissionManager.PermissionGroup
import ir.galvolia.sepehr.ui.components.view.permissionManager.PermissionRegistry
import ir.galvolia.sepehr.ui.components.view.permissionManager.adapter.PermissionAdapter
import ir.galvolia.sepehr.ui.components.view.permissionManager.helpers.BatteryOptimizationHelper
import ir.galvolia.sepehr.ui.components.view.permissionManager.models.PermissionViewModel
import ir.galvolia.sepehr.ui.components.view.permissionManager.repository.PermissionRepository

import kotlinx.coroutines.launch

class PermissionActivity : BaseActivity() {
    lateinit var vm: PermissionViewModel
    lateinit var adapter: PermissionAdapter
    lateinit var progressBar: ProgressBar
    lateinit var txtProgress: TextView
    lateinit var btnStart: Button


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        val rootView = findViewById<View>(R.id.permiss_root)
        setupEdgeToEdgePadding(rootView ,false)

        val repo = PermissionRepository(this)
        vm = PermissionViewModel(repo)

        progressBar = findViewById(R.id.progress)
        txtProgress = findViewById(R.id.txtProgress)
        btnStart = findViewById(R.id.btnStart)

        // Must be created before setupRecycler, which hands it to both the RecyclerView and the
        // sticky header decoration. Reading the lateinit field earlier would throw.
        adapter = PermissionAdapter(
            onClick = { item ->
                handlePermissionClick(this@PermissionActivity, item)
            },
            onGroupClick = { group: PermissionGroup ->
                vm.toggleGroup(group)
            }
        )

        setupRecycler()
        observe()

        // On the first launch load runs here and again in onResume.
        vm.load()
    }

    private fun setupRecycler() {
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        recycler.addItemDecoration(StickyHeaderDecoration(adapter))
    }

    private fun observe() {
        lifecycleScope.launch {
            // Collectors run only while the activity is at least STARTED. They are cancelled on
            // stop and relaunched on start, so views are never touched in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { vm.uiList.collect { list -> adapter.submitList(list) } }

                launch {
                    vm.progress.collect { progress ->
                        progressBar.setProgress((progress * 100).toInt(), true)
                        // Enabled only at 1.0f or above, so 0.99f still keeps the button disabled.
                        btnStart.isEnabled = (progress >= 1.0f)
                    }
                }
                launch {
                    vm.progressText.collect { text ->
                        txtProgress.text = text
                    }
                }
            }
        }
    }


    fun openAppSettings(context: Context) {
        // Points at this app's own details page through a package: URI built from the context's
        // package name.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }


    fun handlePermissionClick(activity: Activity, item: PermissionItem) {

        // PermissionRegistry.BATTERY is not a Manifest permission name. It is matched as a plain
        // string and handed to BatteryOptimizationHelper.
        when (item.permission) {
            PermissionRegistry.BATTERY -> {
                BatteryOptimizationHelper.open(this)
            }

            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                // Once a permission is permanently denied, the request dialog no longer appears,
                // so the user is sent to settings instead.
                if (item.permanentlyDenied) {
                    openAppSettings(activity)
                } else {
                    // The request codes 1001 and 1002 tell the location request apart from the
                    // phone-state request.
                    ActivityCompat.requestPermissions(activity, arrayOf(item.permission), 1001)
                }
            }

            Manifest.permission.READ_PHONE_STATE -> {
                if (item.permanentlyDenied) {
                    openAppSettings(activity)
                } else {
                    ActivityCompat.requestPermissions(activity, arrayOf(item.permission), 1002)
                }
            }

            else -> {

                // Every other permission goes straight to settings, whatever its denied state.
                openAppSettings(activity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rereads the state after a permission dialog, the settings page or the battery screen
        // returns to this activity.
        vm.load()
    }

    fun onClickStart(view:View){
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // finish removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }
}
