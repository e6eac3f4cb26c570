/*
 * Feeds a mixed list of text, TeldeDex and symbol overlay models to a list adapter and turns row
 * clicks into Rx streams. getItemViewType maps each item's class to an OverlayViewType ordinal and
 * throws for any other class. onCreateViewHolder turns that ordinal back into the matching view
 * holder. Each holder pushes its clicked model into the subjects declared here, which it receives
 * as OverlayListCallbacks.
 */
package app.overlay.list

import android.view.ViewGroup
import app.binding.list.BindingItemViewHolder
import app.binding.list.ItemListAdapter
import io.reactivex.rxjava3.subjects.PublishSubject

class OverlayListAdapter : ItemListAdapter(), OverlayListCallbacks {
    /**
     * Each subject is created on first access. A PublishSubject delivers a click only to observers
     * subscribed at that moment, so clicks made before anyone subscribes are lost.
     */
    override val textClicks: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    override val textDeleteClicks: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    override val textEditClicks: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }

    override val teldeDexClicks: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    override val teldeDexDeleteClicks: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    override val teldeDexEditClicks: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }

    override val symbolClicks: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    override val symbolDeleteClicks: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }

    override fun getItemViewType(position: Int): Int {
        val item: Any? = items.get(position)
        return when (item) {
            is TextModel -> OverlayViewType.TEXT.ordinal
            is TeldeDexModel -> OverlayViewType.LOWER_THIRD.ordinal
            is SymbolModel -> OverlayViewType.SYMBOLS.ordinal
            else -> throw UnsupportedOperationException("Unknown type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingItemViewHolder {
        // The ordinal lookup must mirror getItemViewType. A value outside the enum's range throws.
        return when (enumValues<OverlayViewType>()[viewType]) {
            OverlayViewType.TEXT -> TextViewHolder(parent, this)
            OverlayViewType.LOWER_THIRD -> TeldeDexViewHolder(parent, this)
            OverlayViewType.SYMBOLS -> SymbolViewHolder(parent, this)
        }
    }

    private enum class OverlayViewType {
        TEXT, LOWER_THIRD, SYMBOLS;
    }
}
