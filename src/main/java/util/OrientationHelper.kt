package util

import blog.selmetec.data.entity.common.Orientation

/** The orientation of a width × height frame: wider is landscape, taller is portrait. */
object OrientationHelper {

    fun orientationOf(width: Float, height: Float): Orientation = when {
        width > height -> Orientation.LANDSCAPE
        width < height -> Orientation.PORTRAIT
        else -> Orientation.SQUARE
    }
}
