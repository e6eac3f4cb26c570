/*
 * Adds a BottomSpacingDecoration to a RecyclerView, sized from a dimension resource bound in the
 * layout.
 */
@file:JvmName("RecyclerViewBindings")

package app.binding

import androidx.annotation.DimenRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.decoration.BottomSpacingDecoration

@BindingAdapter("addBottomSpacing")
fun RecyclerView.addSpacingDecoration(@DimenRes height: Int) {
    // getDimension returns the size in pixels as an unrounded float.
    addItemDecoration(BottomSpacingDecoration(context.resources.getDimension(height)))
}
