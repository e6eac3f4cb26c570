/*
 * Creates a new, empty CompositeDisposable on each call, so callers never share one container.
 */
package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal object DisposableFactory3 : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
