/*
 * Tells DiffUtil how to match permission list rows across updates. Rows of the same kind are the
 * same row when their key matches: the permission string for items, the title for section headers
 * and the group for group headers. Rows of different kinds never match, and content equality uses
 * the data classes' generated equals.
 */
package ir.galvolia.sepehr.ui.components.view.permissionManager

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<PermissionListItem>() {

    override fun areItemsTheSame(
        oldItem: PermissionListItem,
        newItem: PermissionListItem
    ): Boolean {

        return when {

            oldItem is PermissionListItem.Item &&
                    newItem is PermissionListItem.Item ->
                oldItem.permission.permission ==
                        newItem.permission.permission

            oldItem is PermissionListItem.SectionHeader &&
                    newItem is PermissionListItem.SectionHeader ->
                oldItem.title == newItem.title

            oldItem is PermissionListItem.GroupHeader &&
                    newItem is PermissionListItem.GroupHeader ->
                oldItem.group == newItem.group

            else -> false
        }
    }

    override fun areContentsTheSame(
        oldItem: PermissionListItem,
        newItem: PermissionListItem
    ): Boolean = oldItem == newItem
}
