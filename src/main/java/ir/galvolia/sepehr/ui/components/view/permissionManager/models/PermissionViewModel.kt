package ir.galvolia.sepehr.ui.components.view.permissionManager.models

import androidx.lifecycle.ViewModel

import ir.galvolia.sepehr.ui.components.data.PermissionItem
import ir.galvolia.sepehr.ui.components.view.permissionManager.PermissionGroup
import ir.galvolia.sepehr.ui.components.view.permissionManager.PermissionListItem
import ir.galvolia.sepehr.ui.components.view.permissionManager.PermissionType
import ir.galvolia.sepehr.ui.components.view.permissionManager.repository.PermissionRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * PermissionViewModel
 *
 * Responsibilities:
 * - Load permissions
 * - Group them by category
 * - Track expanded/collapsed state
 * - Provide UI-ready list to the adapter
 *
 * This ViewModel does NOT:
 * - Handle UI rendering
 * - Request system permissions
 */
class PermissionViewModel(
    private val repo: PermissionRepository
) : ViewModel() {

    /**
     * UI-ready list of items (sections, group headers, permission items)
     */
    private val _uiList = MutableStateFlow<List<PermissionListItem>>(emptyList())
    /**
     * Each load() replaces the whole list, so collectors always receive a complete snapshot.
     */
    val uiList: StateFlow<List<PermissionListItem>> = _uiList

    /**
     * Granted permissions progress (0f..1f)
     */
    private val _progress = MutableStateFlow(0f)
    val progress: StateFlow<Float> = _progress

    /**
     * Text like "3 / 5"
     */
    private val _progressText = MutableStateFlow("")
    val progressText: StateFlow<String> = _progressText

    /**
     * Tracks expanded/collapsed state for each group
     * Key = PermissionGroup, Value = true/false
     */
    private val groupState = mutableMapOf<PermissionGroup, Boolean>()

    /**
     * Called when a group header is clicked
     */
    fun toggleGroup(group: PermissionGroup) {
        // A missing entry means expanded, matching buildSection. The first click on a group
        // therefore collapses it.
        groupState[group] = !(groupState[group] ?: true)
        // The list is rebuilt from a fresh repository read, so grant changes are picked up on
        // every toggle.
        load()
    }

    /**
     * Builds the UI list and updates progress information
     */
    fun load() {

        val all = repo.getPermissions()

        // Permissions whose type is neither REQUIRED nor OPTIONAL appear in no section and do not
        // count toward progress.
        val required = all.filter { it.type == PermissionType.REQUIRED }
        val optional = all.filter { it.type == PermissionType.OPTIONAL }

        val result = mutableListOf<PermissionListItem>()

        // Both section headers are always added, even when a section has no permissions.
        buildSection(result, "مجوزهای مورد نیاز", required)
        buildSection(result, "توصیه شده", optional)

        _uiList.value = result

        // Progress calculation is based ONLY on required permissions
        val granted = required.count { it.granted }
        // Only required permissions count. For example, 3 of 5 granted gives progress 0.6f and
        // text "3 / 5".
        val total = required.size

        _progress.value = granted.toFloat() / total
        _progressText.value = "$granted / $total"
    }

    /**
     * Builds a section:
     * - Section header
     * - Group headers
     * - Permission items (only if group is expanded)
     */
    private fun buildSection(
        list: MutableList<PermissionListItem>,
        title: String,
        items: List<PermissionItem>
    ) {

        // Section title (Required / Optional)
        list.add(PermissionListItem.SectionHeader(title))

        // Group permissions by PermissionGroup
        items.groupBy { it.group }.forEach { (group, groupItems) ->

            // Default expanded state
            val expanded = groupState[group] ?: true

            // Group header
            list.add(
                PermissionListItem.GroupHeader(
                    title = group.name,
                    group = group,
                    expanded = expanded
                )
            )

            // Add permission items only if expanded
            if (expanded) {
                // Collapsed groups still show their header, so they can be expanded again. groupBy
                // keeps groups in the order they first appear and keeps items in repository order.
                groupItems.forEach { item ->
                    list.add(PermissionListItem.Item(item))
                }
            }
        }
    }
}
