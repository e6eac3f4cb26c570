/*
 * Builds a new, empty CompositeDisposable per call, so each caller disposes its own group
 * separately.
 */
package blog.selmetec.android.service.collaboration

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal object ListSyncDisposableFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
