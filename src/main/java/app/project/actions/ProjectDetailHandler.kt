/*
 * A side-effect stage in the result stream. When a ProjectOpened passes through, it sets up
 * navigation to the users screen for after the host view signals attached, and it passes every
 * result on unchanged.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ProjectDetailHandler(
    private val host: BaseMviPresenter<*, *, *>,
    private val viewModel: ProjectEditorViewModel
) : Function<Any, Observable<Any>> {

    override fun apply(result: Any): Observable<Any> {
        when (result) {
            is ProjectOpened -> {
                // The subscription is kept in viewDisposables so it is disposed with the view. If
                // viewDisposables is null, nothing is subscribed and no navigation happens.
                host.viewDisposables?.add(
                    Observable.just(result)
                        .flatMap(ProjectConfirmFlatMap(host))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ProjectDetailNavigator(viewModel), ErrorLoggingConsumer)
                )
            }
        }
        // The result is re-emitted at once, not after the navigation.
        return Observable.just(result)
    }
}
