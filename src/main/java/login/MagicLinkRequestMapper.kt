/*
 * Maps a ListItemModel to a state by its title: emptyTitle gives EmptyState, loadingTitle gives
 * LoadingState, and any other title gives IdleState.
 */
package login

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.injection.StringIds2
import app.listitem.ListItemModel

class MagicLinkRequestMapper : Function<Any, ObservableSource<*>> {
    override fun apply(value: Any): ObservableSource<*> =
            Observable.just(value)
                    .flatMap {
                        // The cast and the mapping run inside this inner stream, so a failure,
                        // such as a value that is not a ListItemModel, becomes one ErrorState item
                        // instead of ending the outer stream.
                        Observable.just(value)
                                .flatMap { Observable.just(it as ListItemModel) }
                                .map {
                                    when (it.title) {
                                        StringIds2.emptyTitle -> EmptyState.instance
                                        StringIds2.loadingTitle -> LoadingState.instance
                                        else -> IdleState.instance
                                    }
                                }
                                .onErrorReturn { ErrorState(it) }
                    }
}
