/*
 * Enumerates overlay kinds, with NONE for the absence of one.
 */
package blog.selmetec.data.cdm.project.scene

enum class OverlayType {
    TEXT,
    LOWER_THIRD,
    SYMBOL,
    LAYER,
    NONE
}
