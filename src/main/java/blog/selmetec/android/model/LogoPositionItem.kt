/*
 * Holds whether one logo position entry is selected.
 */
package blog.selmetec.android.model

data class LogoPositionItem(
    val selected: Boolean
)
