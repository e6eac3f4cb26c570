/*
 * Echoes each result back unchanged; an Idle also starts a side subscription that waits until the
 * presenter reports attached, then calls CaptureResultConsumer on the main thread.
 */
package app.camera3

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class CaptureEventRouter(private val presenter: BaseMviPresenter<*, *, *>, private val viewModel: CameraSceneViewModel) : Function<Any, ObservableSource<out Any>> {
    override fun apply(result: Any): ObservableSource<out Any> {
        if (result is Idle) {
            val disposable = presenter.viewDisposables
            // If viewDisposables is null the safe call skips its argument and no subscription is
            // made; errors go to ErrorLoggingConsumer.
            disposable?.add(Observable.just(result).flatMap(WaitForCapture(presenter)).observeOn(AndroidSchedulers.mainThread()).subscribe(CaptureResultConsumer(viewModel), ErrorLoggingConsumer))
        }
        return Observable.just(result)
    }
}
