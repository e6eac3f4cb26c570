/*
 * Uploads a consent file for a video: the file is read into memory, wrapped as an octet-stream
 * body and sent with the video id, resolution and orientation.
 */
package app.selmetec.request

import blog.selmetec.data.entity.upload.UploadConsentPayload
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileInputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UploadConsentRequest : ApiRequest(
    singleConnection = false
) {

    override fun createObservable(payload: Any) =
        uploadConsent(payload as UploadConsentPayload)

    /**
     * fromCallable defers the file read until subscription, and subscribeOn places both the read
     * and the API call on the IO scheduler; an exception while reading reaches subscribers as an
     * error.
     */
    protected fun uploadConsent(payload: UploadConsentPayload) =
        Single.fromCallable { readFileBytes(payload) }
            .flatMap { bytes ->
                retrofitClient.api().uploadConsents(
                    payload.videoId,
                    payload.videoResolution,
                    payload.orientation,
                    bytes.toRequestBody("application/octet-stream".toMediaType())
                )
            }
            .subscribeOn(Schedulers.io())
            .toObservable()


    private fun readFileBytes(payload: UploadConsentPayload): ByteArray = payload.file
        .let { file ->
            ByteArray(file.length().toInt()).apply {
                FileInputStream(file).use { it.read(this) }
            }
        }

}
