/*
 * Maps each of three orientations to its aspect ratio, given both as a colon-separated string and
 * as separate width and height terms.
 */
package blog.storybox.android.domain.entities

enum class Orientation {
    LANDSCAPE,
    PORTRAIT,
    SQUARE;

    val ratio: String
        get() =
            when (this) {
                LANDSCAPE -> "16:9"
                PORTRAIT -> "9:16"
                SQUARE -> "1:1"
            }

    /**
     * Width term of ratio; y holds the height term, so x:y matches ratio for every constant.
     */
    val x: Int
        get() =
            when (this) {
                LANDSCAPE -> 16
                PORTRAIT -> 9
                SQUARE -> 1
            }

    val y: Int
        get() =
            when (this) {
                LANDSCAPE -> 9
                PORTRAIT -> 16
                SQUARE -> 1
            }
}
