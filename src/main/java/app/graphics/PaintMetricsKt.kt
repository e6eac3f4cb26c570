package app.graphics

import android.graphics.Paint

// Get text height only (without padding)
fun Paint.getTextHeight(): Float {
    // Get the font metrics of the paint object
    val fontMetrics = this.fontMetrics

    // Get text height
    return (fontMetrics.descent - fontMetrics.ascent)
}
