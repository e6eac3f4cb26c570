/*
 * Background work that sends a video's disclaimer record to the server under a sync id taken from
 * the input data. Every input key is required, and a missing one fails the work at once, with no
 * network call made. ResultMapper maps the HTTP response and passes the sync id through as output.
 * ConnectionErrorMapper turns errors into retry or failure, so errors end as a Result.
 */
package blog.storybox.android.data.workers.upload

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import blog.storybox.android.data.workers.BaseWorker
import blog.storybox.android.domain.entities.api.SaveDisclaimerPayload
import blog.storybox.android.remote.api.RestDataSource
import io.reactivex.Single

public class SaveVideoDisclaimersWorker constructor(
    appContext: Context,
    params: WorkerParameters,
    private val restDataSource: RestDataSource
) : BaseWorker(appContext, params) {

    override fun doWork(): Single<Result> {
        val disclaimerAttribute = inputData.getString("disclaimerAttribute") ?: return Single.just(Result.failure())
        val creationDate = inputData.getString("creationDate") ?: return Single.just(Result.failure())
        val deviceId = inputData.getString("deviceId") ?: return Single.just(Result.failure())
        val language = inputData.getString("language") ?: return Single.just(Result.failure())
        val platform = inputData.getString("platform") ?: return Single.just(Result.failure())
        val username = inputData.getString("username") ?: return Single.just(Result.failure())
        val disclaimerText = inputData.getString("disclaimerText") ?: return Single.just(Result.failure())
        // This is the same 'syncId' key that StartUploadVideoWorker and the mappers write as
        // output.
        val syncId = inputData.getString("syncId") ?: return Single.just(Result.failure())

        return restDataSource.saveDisclaimer(
            syncId, SaveDisclaimerPayload(
                disclaimer = disclaimerAttribute, creationDate = creationDate,
                deviceId = deviceId, language = language,
                platform = platform, username = username, disclaimerText = disclaimerText
            )
        ).map(ResultMapper(syncId))
            .onErrorReturn(ConnectionErrorMapper)
    }

}
