/*
 * Pass-through step for a flatMap: a ProjectDeleted value also starts a side subscription that
 * waits for the presenter to report attached, then opens the input dialog on the main thread.
 */
package app.project.actions

import app.rx2.BaseMviPresenter
import app.rx2.ErrorLoggingConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class InputDialogTrigger(
        private val presenter: BaseMviPresenter<*, *, *>,
        private val fragment: ProjectEditorViewModel
) : Function<Any, ObservableSource<*>> {
    override fun apply(it: Any): ObservableSource<*> {
        if (it is ProjectDeleted) {
            // With a null viewDisposables the safe call skips its whole argument, so nothing
            // subscribes and no dialog opens.
            presenter.viewDisposables?.add(
                    Observable
                            .just(it)
                            .flatMap(FirstTrueInputFilter(presenter))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(InputDialogNavigator(fragment), ErrorLoggingConsumer)
            )
        }

        // Every input is re-emitted once unchanged, so the outer chain never waits for the dialog.
        return Observable.just(it)
    }
}
