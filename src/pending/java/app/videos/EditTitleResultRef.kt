/*
 * Function object that returns an AuthViewState's onEditTitleResult stream, usable wherever a
 * lambda is expected.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable

object EditTitleResultRef: (AuthViewState) -> Observable<Any> {
    override operator fun invoke(authViewState: AuthViewState): Observable<Any> {
        return authViewState.onEditTitleResult()
    }
}
