/*
 * Sets an ImageView's picture only when a usable value arrives, so a null drawable or a zero
 * resource id leaves the current image in place.
 */
@file:JvmName("ImageViewBindings")

package app.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView

fun setImageDrawableIfNotNull(image: ImageView, drawable: Drawable?) {
    if (drawable != null) {
        image.setImageDrawable(drawable)
    }
}

fun setImageResourceIfNonZero(image: ImageView, resId: Int) {
    if (resId != 0) {
        image.setImageResource(resId)
    }
}
