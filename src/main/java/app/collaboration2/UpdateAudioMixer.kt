/*
 * Pushes a project's audio mixer settings to the server as a GraphQL mutation, converting the
 * mixer with toAudioMixerRecord and stamping the current time; createObservable casts the untyped
 * payload and delegates.
 */
package app.collaboration2

import app.collab.graphql.UpdateAudioMixerMutation
import app.collections.projectKey
import app.collections.toAudioMixerRecord
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.UpdateAudioMixerPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class UpdateAudioMixer : RemoteDataSource() {

    override fun createObservable(payload: Any?): Observable<Unit> {
        return updateAudioMixer((payload as UpdateAudioMixerPayload))
    }

    protected fun updateAudioMixer(payload: UpdateAudioMixerPayload): Observable<Unit> {
        // map { Unit } discards the server's response; if the fourth attempt also fails, its error
        // reaches the subscriber.
        return apolloClient.apiClient().mutation(
            UpdateAudioMixerMutation(
                payload.projectId.projectKey(),
                payload.audioMixer.toAudioMixerRecord(),
                Date(System.currentTimeMillis())
            )
        ).toSingleOnIo().toObservable().map { Unit }.retry(3L)
    }
}
