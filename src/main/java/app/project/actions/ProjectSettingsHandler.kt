/*
 * Passes every event through unchanged. For a ProjectOpened event it also subscribes a side chain:
 * FirstMatchLoader waits on the host's attachedSubject, and ProjectSettingsNavigator receives the
 * result on the main thread.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectSettingsHandler(private val host: BaseMviPresenter<*, *, *>,
                                        private val viewModel: ProjectEditorViewModel) :
        Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        if (it is ProjectOpened) {
            // A null viewDisposables skips the whole argument, so no subscription is made. Errors
            // in the chain go to ErrorLoggingConsumer.
            host.viewDisposables?.add(Observable.just<Any>(it)
                    .flatMap(FirstMatchLoader(host))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProjectSettingsNavigator(viewModel), ErrorLoggingConsumer))
        }
        return Observable.just(it)
    }
}
