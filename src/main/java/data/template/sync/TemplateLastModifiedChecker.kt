/*
 * Reports whether the locally stored user template is older than the remote zip, emitting true
 * when it is stale. A last-modified request runs on the io scheduler. On success, its
 * Last-Modified header is parsed and compared with the template's download time through
 * TemplateStaleFilter. On an unsuccessful response it emits false.
 */
package data.template.sync

import app.selmetec.request.ZipLastModifiedRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import template.UserTemplateRepository

class TemplateLastModifiedChecker(
        private val templatesRepository: UserTemplateRepository,
        private val zipLastModifiedDataSource: ZipLastModifiedRequest
) : RemoteDataSource() {

    /**
     * The generic input must be Unit; any other value throws a ClassCastException here.
     */
    public override fun createObservable(input: Any?): Observable<*> = checkLastModified(input as Unit)

    fun checkLastModified(input: Unit): Observable<Boolean> {
        return zipLastModifiedDataSource.execute(Unit)
                .flatMap { response ->
                    val lastModifiedEvaluation: Observable<Boolean>
                    if (response.isSuccessful) {

                        /**
                         * RFC 1123 date format used by HTTP headers.
                         */

                        val headerValue = response.headers()
                                .get("Last-Modified")

                        // The pattern follows the HTTP header date layout. Locale.US keeps the
                        // English day and month names parseable whatever the device locale is.
                        val headerValueDate = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                                .parse(headerValue)

                        // TemplateStaleFilter emits true only when downloadedTime is strictly
                        // before the header date.
                        lastModifiedEvaluation = templatesRepository.getUserTemplate()
                                .map(TemplateStaleFilter(headerValueDate))
                                .toObservable()

                    } else {
                        // An unsuccessful response emits false, so the template is treated as up
                        // to date.
                        lastModifiedEvaluation = Observable.just(false)
                    }
                    lastModifiedEvaluation
                }
                .subscribeOn(Schedulers.io())

    }
}
