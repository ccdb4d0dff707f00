/*
 * Categories that permission entries and group header rows refer to.
 */
package ir.galvolia.sepehr.ui.components.view.permissionManager

enum class PermissionGroup {
    LOCATION,
    DEVICE,
    SYSTEM
}
