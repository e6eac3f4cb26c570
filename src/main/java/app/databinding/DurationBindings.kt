/*
 * Both helpers divide the Long by 1000, dropping any remainder, and show the MediaUtils
 * minutes-and-seconds text in the TextView.
 */
@file:JvmName("DurationBindings")

package app.databinding

import android.widget.TextView
import app.media.MediaUtils

public fun setDuration(textView: TextView, duration: Long) {
    textView.text = MediaUtils.formatMinutesSeconds(duration / 1000L)
}

public fun setDurationSeconds(textView: TextView, duration: Long) {
    textView.text = MediaUtils.formatMinutesSeconds(duration / 1000L)
}
