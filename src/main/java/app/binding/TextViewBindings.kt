/*
 * Binding adapters that set a TextView's color or text from a resource id, ignoring null and 0.
 */
@file:JvmName("TextViewBindings")

package app.binding

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("textColor")
fun TextView.setTextColorFromResource(@ColorRes colorResource: Int?) {
    // 0 is never a valid resource id, so it is treated like null and the current color is kept
    // instead of failing the lookup.
    if (colorResource != null && colorResource != 0) setTextColor(ContextCompat.getColor(context, colorResource))
}

@BindingAdapter("textResource")
fun TextView.setTextFromResource(@StringRes textResource: Int?) {
    // As with the color, 0 or null keeps the current text.
    if (textResource != null && textResource != 0) setText(textResource)
}
