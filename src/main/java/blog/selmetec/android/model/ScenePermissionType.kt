/*
 * Lists the scene permission values: open, private and default.
 */
package blog.selmetec.android.model

enum class ScenePermissionType {
    OPEN,
    PRIVATE,
    DEFAULT
}
