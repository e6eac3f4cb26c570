/*
 * Emits Unit on each pull-to-refresh, replacing any existing refresh listener, and clears it when
 * the subscription is cancelled.
 */
package app.rx.bindings

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.core.Observable

fun SwipeRefreshLayout.refreshes(): Observable<Unit> {
    return Observable.create { emitter ->
        setOnRefreshListener {
            emitter.onNext(Unit)
        }
        emitter.setCancellable { setOnRefreshListener(null) }
    }
}
