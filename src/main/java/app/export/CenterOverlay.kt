package app.export

import java.io.File

/**
 * An image overlay placed at [left], [top] with the size [width] × [height] in output pixels,
 * shown from [startTime] for [duration] ms (both 0: for the whole scene). The logo and the
 * scene's symbols are such overlays.
 */
open class CenterOverlay(
    image: File,
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int,
    val startTime: Long,
    val duration: Long,
) : ImageSource(image, 6) {

    val overlayWidth: Int get() = width

    val bottom: Int get() = top + height
}
