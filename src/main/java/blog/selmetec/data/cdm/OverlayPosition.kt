/*
 * Integer codes for overlay placement, plus a mapper from corner names to those codes.
 */
package blog.selmetec.data.cdm

import android.text.TextUtils

object OverlayPosition {
    const val POSITION_TOP_RIGHT = 0
    const val POSITION_TOP_LEFT = 1
    const val POSITION_BOTTOM_RIGHT = 2
    const val POSITION_BOTTOM_LEFT = 3
    const val POSITION_CENTER = 4
    const val POSITION_BOTTOM_CENTER = 5
    const val POSITION_CUSTOM = 6

    /**
     * Matching is exact and case-sensitive; any other string, such as "BOTTOM-RIGHT", maps to
     * bottom-left, and the center, bottom-center and custom codes are never returned.
     */
    fun positionStringToInt(positionString: String): Int = when {
        TextUtils.equals("bottom-right", positionString) -> POSITION_BOTTOM_RIGHT
        TextUtils.equals("top-left", positionString) -> POSITION_TOP_LEFT
        TextUtils.equals("bottom-left", positionString) -> POSITION_BOTTOM_LEFT
        TextUtils.equals("top-right", positionString) -> POSITION_TOP_RIGHT
        else -> POSITION_BOTTOM_LEFT
    }
}
