/*
 * Music row for the last of several items: after base setup, swaps its container background for
 * the last-item drawable, resolved with the current theme.
 */
package ui.music

import android.view.ViewGroup
import app.databinding.RadioItemBinding
import app.injection.AppResources

internal class LastItemViewHolder(parent: ViewGroup, adapterView: SubjectSource)
    : MusicViewHolder(parent, adapterView) {

    init {
        (viewDataBinding as RadioItemBinding).container.background = itemView.resources
            .getDrawable(AppResources.lastItemBackground, itemView.context.theme)
    }
}
