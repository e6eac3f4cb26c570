package app.collections

import android.graphics.Color

object DateUtils {
    /**
     * A colour string such as "#FF0000" as a colour int; null when it is missing or does not parse.
     */
    fun parseColor(color: String?): Int? = color?.let { runCatching { Color.parseColor(it) }.getOrNull() }
}
