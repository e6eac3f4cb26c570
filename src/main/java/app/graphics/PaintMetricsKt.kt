package app.graphics

import android.graphics.Paint

// Get text height only (without padding)
fun Paint.getTextHeight(): Float {
    // Get the font metrics of the paint object
    val fontMetrics = this.fontMetrics

    // Get text height
    return (fontMetrics.descent - fontMetrics.ascent)
}

/** The property form the timeline views read. */
val Paint.textHeight: Float @JvmName("textHeightOf") get() = getTextHeight()
