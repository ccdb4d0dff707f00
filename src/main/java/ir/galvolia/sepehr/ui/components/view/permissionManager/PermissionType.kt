/*
 * Marks whether a permission is required or only recommended.
 */
package ir.galvolia.sepehr.ui.components.view.permissionManager

enum class PermissionType {
    REQUIRED,   // لازم
    OPTIONAL    // پیشنهادی
}
