package app.collections

import android.graphics.Color

object DateUtils {
    /**
     * A colour string such as "#FF0000" as a colour int; null when it is missing or does not parse.
     */
    fun parseColor(color: String?): Int? = color?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    /** A whole number of seconds as the timeline labels it, e.g. 5 as ":05". */
    fun formatSeconds(seconds: Int): String = String.format(java.util.Locale.ROOT, ":%02d", seconds)
}
