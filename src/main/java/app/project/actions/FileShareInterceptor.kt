/*
 * Every value passes through unchanged. A ConsentRequested value also starts a side subscription
 * that waits for the host to be attached and then opens the file on the main thread.
 */
package app.project.actions

import app.rx2.ErrorLoggingConsumer
import app.rx2.BaseMviPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class FileShareInterceptor(
	private val host: BaseMviPresenter<*, *, *>, private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {

	override fun apply(incoming: Any): ObservableSource<*> {
		if (incoming is ConsentRequested) {
			// If viewDisposables is null, the argument is never evaluated, so no side subscription
			// starts.
			host.viewDisposables?.add(
				Observable.just(incoming).flatMap(FirstMatchPipeline(host))
					.observeOn(AndroidSchedulers.mainThread()).subscribe(
						FileUriOpener(editor), ErrorLoggingConsumer
					)
			)
		}
		// The original value is returned even when the side subscription runs.
		return Observable.just(incoming)
	}
}
