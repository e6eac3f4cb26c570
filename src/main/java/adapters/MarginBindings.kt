@file:JvmName("MarginBindings")

package adapters

import android.view.View
import android.view.ViewGroup

/** Sets a view's start margin, in pixels (written from the overlay screen's binding). */
fun setStartMargin(view: View, margin: Float) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.marginStart = margin.toInt(); view.layoutParams = it }
}

/** Sets a view's end margin, in pixels. */
fun setEndMargin(view: View, margin: Float) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.marginEnd = margin.toInt(); view.layoutParams = it }
}
