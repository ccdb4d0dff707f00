/*
 * One permission with display text, group and type. Both status flags default to false, so a new
 * item starts not granted.
 */
package ir.galvolia.sepehr.ui.components.data

import ir.galvolia.sepehr.ui.components.view.permissionManager.PermissionGroup
import ir.galvolia.sepehr.ui.components.view.permissionManager.PermissionType

data class PermissionItem(
    val permission: String,
    val title: String,
    val description: String,
    val group: PermissionGroup,
    val type: PermissionType,
    val granted: Boolean = false,
    val permanentlyDenied: Boolean = false,
)
