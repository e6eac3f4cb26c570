/*
 * Provides the disclaimer for a language code and syncs the local copy with the server. The stored
 * disclaimer's timestamp is reformatted and sent with the request. A 200 with a body is saved and
 * then re-read, a 404 leads to DisclaimerNotFoundException, and any other outcome keeps the stored
 * copy. When nothing is stored, the request goes out with an empty timestamp. Results are wrapped
 * in Optional, and any error still present at the end becomes Optional(null), so subscribers never
 * receive an error.
 */
package app.selmetec.request

import androidx.room.rxjava3.EmptyResultSetException
import app.disclaimer.DisclaimerRepository
import blog.selmetec.data.common.exeption.DisclaimerNotFoundException
import blog.selmetec.data.entity.Optional
import blog.selmetec.data.entity.project.disclaimer.DisclaimerEntity
import blog.selmetec.data.entity.project.disclaimer.GetDisclaimerPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.collections.listOf

/**
 * disclaimerRepository reads and saves the local copy, and disclaimerDataSource supplies the HTTP
 * response through requestDisclaimer.
 */
class GetDisclaimerRequest(
    private val disclaimerRepository: DisclaimerRepository,
    private val disclaimerDataSource: GetDisclaimer
) : RemoteDataSource(singleConnection = false) {
    override fun createObservable(payload: Any): Observable<Optional<DisclaimerEntity>> {
        return fetchDisclaimer(payload as String)
    }

    protected fun fetchDisclaimer(languageCode: String): Observable<Optional<DisclaimerEntity>> =
        disclaimerRepository.getDisclaimer(languageCode)
            .toObservable()
            .flatMap { currentDisclaimer ->
                val input = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                // In the output pattern, Z prints the numeric offset, which is +0000 in UTC, where
                // the stored value has a literal Z. A stored value that does not match the input
                // pattern makes parse throw outside the inner fallback, so the request ends as
                // Optional(null).
                val output = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

                // The stored timestamp is sent back in the format the server expects
                val date = SimpleDateFormat(input).apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .parse(currentDisclaimer.disclaimerLastModified)
                val lastModified = SimpleDateFormat(output).apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(date)

                disclaimerDataSource.requestDisclaimer(GetDisclaimerPayload(lastModified, languageCode))
                    .flatMap { r ->
                        val disclaimer = r.body()

                        when {
                            // After saving, the emitted entity is read back from the repository
                            // rather than taken from the response body.
                            r.code() == 200 && disclaimer != null ->
                                disclaimerRepository.saveDisclaimers(listOf(disclaimer))
                                    .toObservable()
                                    .flatMap { fetchAfterSave(languageCode) }
                            // The not-found error is raised inside flatMap, so it fires only once
                            // getRemoteDisclaimer emits an item.
                            r.code() == 404 -> disclaimerRepository.getRemoteDisclaimer()
                                .toObservable()
                                .flatMap { Observable.error<DisclaimerEntity>(DisclaimerNotFoundException()) }
                            else -> Observable.just(currentDisclaimer)
                        }
                    }
                    .onErrorReturn {
                        // Rethrowing lets a not-found error reach the outer handlers and end as
                        // Optional(null). Every other failure in the request step falls back to
                        // the stored disclaimer.
                        if (it is DisclaimerNotFoundException) throw it
                        currentDisclaimer
                    }
            }
            .onErrorResumeNext {
                // Nothing stored locally yet: fetch the disclaimer without a timestamp
                when (it) {
                    is EmptyResultSetException -> disclaimerDataSource.requestDisclaimer(
                        GetDisclaimerPayload(
                            disclaimerLastUpdated = "",
                            languageCode = languageCode
                        )
                    )
                        .flatMap { r ->
                            val disclaimer = r.body()

                            when {
                                // With no stored copy there is nothing to fall back on, so any
                                // other status or an empty body ends as Optional(null).
                                r.code() == 200 && disclaimer != null ->
                                    disclaimerRepository.saveDisclaimers(listOf(disclaimer))
                                        .toObservable()
                                        .flatMap { fetchAfterSave(languageCode) }
                                else -> throw DisclaimerNotFoundException()
                            }
                        }
                    else -> throw it
                }
            }
            .map { disclaimer -> Optional(disclaimer) }
            .onErrorReturn { Optional(null) }
            .subscribeOn(Schedulers.io())

    /**
     * Re-reads by language code, so callers get the saved row in the form the repository returns
     * it.
     */
    private fun fetchAfterSave(languageCode: String): Observable<DisclaimerEntity> =
        disclaimerRepository.getDisclaimer(languageCode).toObservable()

}
