package app.rx.adapter

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable

/**
 * Emits the adapter each time its data changes (any change its observers are told of), until the
 * subscription is disposed.
 */
fun <T : RecyclerView.Adapter<*>> adapterDataChanges(adapter: T): Observable<T> = Observable.create { emitter ->
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = emitter.onNext(adapter)
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = emitter.onNext(adapter)
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = emitter.onNext(adapter)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = emitter.onNext(adapter)
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = emitter.onNext(adapter)
    }
    adapter.registerAdapterDataObserver(observer)
    emitter.setCancellable { adapter.unregisterAdapterDataObserver(observer) }
}
