/*
 * Function object that returns an AuthViewState's onDownloadFromCloud stream, usable wherever a
 * lambda is expected.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable

object DownloadFromCloudRef: (AuthViewState) -> Observable<Any> {
    override operator fun invoke(authViewState: AuthViewState): Observable<Any> {
        return authViewState.onDownloadFromCloud()
    }
}
