/*
 * Binds a TeldeDexModel to a Lottie overlay item. Selected items replay their animation from the
 * start, and others pause at 90% progress. Each item click is mapped to the bound model and pushed
 * into the adapter's shared subject.
 */
package app.talvalia

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.databinding.LottieOverlayBinding
import app.injection.StringIds
import app.ui.subject.SubjectProvider
import com.jakewharton.rxbinding4.view.clicks

class TeldeDexViewHolder(
    parent: ViewGroup,
    adapterView: SubjectProvider
) : BindingItemViewHolder(
    parent, StringIds.lottieOverlay, adapterView
) {

    init {

        (viewDataBinding as LottieOverlayBinding).setModel(this)

        // The map reads data when the click happens, so the model bound at that moment is emitted.
        itemView.clicks()
            .map { data as TeldeDexModel }
            .subscribe(adapterView.subject)
    }

    override fun bind(data: Any) {
        // Throws ClassCastException if given anything but a TeldeDexModel.
        bindData(data as TeldeDexModel)
    }

    fun bindData(data: TeldeDexModel) {

        super.bind(data)

        data.apply {

            // Progress is reset to 0 before play, so selecting an item restarts its animation from
            // the start.
            if (selected) {

                (viewDataBinding as LottieOverlayBinding).animationView.progress = 0f
                (viewDataBinding as LottieOverlayBinding).animationView.playAnimation()

            } else {

                (viewDataBinding as LottieOverlayBinding).animationView.pauseAnimation()
                (viewDataBinding as LottieOverlayBinding).animationView.progress = 0.9f
            }
        }
    }
}
