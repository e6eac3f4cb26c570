/*
 * Fetches the zip last-modified value with a Unit payload on the IO scheduler; any other payload
 * type fails the cast.
 */
package app.selmetec.request

import io.reactivex.rxjava3.schedulers.Schedulers

class ZipLastModifiedRequest : ApiRequest(
    singleConnection = false
) {

    override fun createObservable(payload: Any) =
        fetchZipLastModified(payload as Unit)

    protected fun fetchZipLastModified(payload: Unit) =
        retrofitClient.api().zipLastModified()
            .subscribeOn(Schedulers.io())
            .toObservable()

}
