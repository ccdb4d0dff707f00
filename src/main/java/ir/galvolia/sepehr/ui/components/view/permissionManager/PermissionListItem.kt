/*
 * Models the three kinds of row in the permission list: section headers, group headers that carry
 * their group and an expanded flag, and items wrapping a PermissionItem.
 */
package ir.galvolia.sepehr.ui.components.view.permissionManager

import ir.galvolia.sepehr.ui.components.data.PermissionItem

sealed class PermissionListItem {

    data class SectionHeader(
        val title: String
    ) : PermissionListItem()

    data class GroupHeader(
        val title: String,
        val group: PermissionGroup,
        val expanded: Boolean
    ) : PermissionListItem()

    data class Item(
        val permission: PermissionItem
    ) : PermissionListItem()
}
