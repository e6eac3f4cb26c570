/*
 * Searches users by the payload's username filter on the IO scheduler and delivers results on the
 * Android main thread.
 */
package app.selmetec.request

import blog.selmetec.data.entity.user.SearchLitePayload
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SearchUsersLiteRequest : ApiRequest(
    singleConnection = true
) {

    override fun createObservable(payload: Any) =
        searchUsersLite(payload as SearchLitePayload)

    /**
     * Unsuccessful responses are filtered out, so after a failed HTTP status the stream completes
     * with no item and no error.
     */
    protected fun searchUsersLite(payload: SearchLitePayload) =
        retrofitClient.api().searchUsersLite(payload.usernameFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .filter { it.isSuccessful }

}
