/*
 * Shows one ColorModel as a round avatar and reports taps on it. On creation the holder sets
 * itself as the layout's view model and maps each click on the row to the item bound at that
 * moment. It then pushes that item into the subject shared through the adapter. Each bindColor
 * call repaints the avatar and resets its border.
 */
package app.color.picker

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.R
import app.binding.list.BindingItemViewHolder
import com.squareup.picasso.Picasso
import app.databinding.AvatarBinding
import com.jakewharton.rxbinding4.view.clicks

class ColorViewHolder(parent: ViewGroup, adapterView: HasSubject) : BindingItemViewHolder(parent, R.layout.color_item, adapterView) {
    init {
        (viewDataBinding as AvatarBinding).setViewModel(this)
        itemView.clicks()
            .map { data as ColorModel }
            .subscribe(adapterView.getSubject())
    }

    override fun bind(item: Any) {
        bindColor(item as ColorModel)
    }

    fun bindColor(data: ColorModel) {
        super.bind(data)

        (viewDataBinding as AvatarBinding).avatarImage.setBorderColor(ContextCompat.getColor(itemView.context, R.color.color_border))
        // A transparent color is shown as an image, any other color as a solid fill
        if (data.color == 0) {
            (viewDataBinding as AvatarBinding).avatarImage.let {
                Picasso.with(it.context).load(Uri.EMPTY)
                    .placeholder(R.drawable.placeholder)
                    .into(it)
            }
        } else {
            // The color is drawn by the placeholder ColorDrawable, since Uri.EMPTY names no image.
            Picasso.with((viewDataBinding as AvatarBinding).avatarImage.context)
                    .load(Uri.EMPTY)
                    .placeholder(ColorDrawable(data.color))
                    .into((viewDataBinding as AvatarBinding).avatarImage)
        }

        // A selected color gets a 6-wide border, and any other color gets 0. Because both branches
        // set the width, a recycled holder never keeps an old border.
        if (data.selected) {
            (viewDataBinding as AvatarBinding).avatarImage.borderWidth = 6
        } else {
            (viewDataBinding as AvatarBinding).avatarImage.borderWidth = 0
        }
    }
}
