/*
 * Lists the three frame shapes and gives each its aspect ratio string, ratio terms and default
 * pixel size. The default output preset comes from OutputConfiguration's preset list filtered by
 * this orientation.
 */
package blog.selmetec.data.entity.common

import java.util.Locale

enum class Orientation(val mongoName: String) {
    LANDSCAPE("LANDSCAPE"),
    PORTRAIT("PORTRAIT"),
    SQUARE("SQUARE");

    companion object {
        /**
         * Matching ignores case, and any name other than portrait or square yields LANDSCAPE.
         */
        fun orientationFromName(name: String) =
            when (name.lowercase(Locale.ROOT)) {
                "portrait" -> PORTRAIT
                "square" -> SQUARE
                else -> LANDSCAPE
            }
    }

    val ratio: String
        get() = when (this) {
            LANDSCAPE -> "16:9"
            PORTRAIT -> "9:16"
            SQUARE -> "1:1"
        }

    val x: Int
        get() = when (this) {
            LANDSCAPE -> 16
            PORTRAIT -> 9
            else -> 1
        }
    val y: Int
        get() = when (this) {
            LANDSCAPE -> 9
            PORTRAIT -> 16
            else -> 1
        }

    /**
     * Takes the first preset for this orientation, which is the Full HD one because getAllFormats
     * lists each group from quality 3 down to 0.
     */
    val defaultOutputConfiguration: OutputConfiguration
        get() = OutputConfiguration.getAllFormats(this).first()

    val defaultWidth: Int
        get() = when (this) {
            PORTRAIT -> 1080
            SQUARE   -> 1080
            LANDSCAPE-> 1920
        }
    val defaultHeight: Int
        get() = when (this) {
            PORTRAIT -> 1920
            else -> 1080
        }
}
