/*
 * Passes every event through unchanged. For a ProjectOpened event it also starts a side
 * subscription that waits on the host's attachedSubject through FirstMatchFetcher, then hands the
 * result to AudioRecordingNavigator on the main thread.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AudioRecordingHandler(private val host: BaseMviPresenter<*, *, *>,
                                       private val viewModel: ProjectEditorViewModel) :
        Function<Any, ObservableSource<Any>> {
    override fun apply(it: Any): ObservableSource<Any> {
        if (it is ProjectOpened) {
            // With the safe call, a null viewDisposables means the subscribe argument is never
            // evaluated, so nothing starts. Otherwise the subscription is held there and is
            // disposed along with the view's disposables.
            host.viewDisposables?.add(Observable.just<Any>(it)
                    .flatMap(FirstMatchFetcher(host))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AudioRecordingNavigator(viewModel), ErrorLoggingConsumer))
        }
        // Returns at once, without waiting for the side subscription.
        return Observable.just(it)
    }
}
