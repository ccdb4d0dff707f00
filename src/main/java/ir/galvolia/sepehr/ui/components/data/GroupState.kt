/*
 * Pairs a permission group with its expanded flag, true by default.
 */
package ir.galvolia.sepehr.ui.components.data

import ir.galvolia.sepehr.ui.components.view.permissionManager.PermissionGroup

data class GroupState(
    val group: PermissionGroup,
    val expanded: Boolean = true,
)
