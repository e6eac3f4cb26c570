/*
 * Forwards processing events from the service into the client's subjects: onStarted, onMessage and
 * onFinished each set the state to false, onMessage also publishes a result, and onProgress
 * forwards the value.
 */
package render

import app.processing.ProcessingListener
import blog.selmetec.android.model.RenderSuccessModel
import blog.selmetec.data.common.ObjectIdParcelable
import java.util.UUID

class ServiceCallback(private val client: RenderServiceClient) : ProcessingListener.ProcessingListenerStub() {

    override fun onStarted() {
        client.stateSubject.onNext(false)
        client.deliverySubject.onNext(Unit)
    }

    override fun onMessage(projectId: String, videoId: String) {
        client.stateSubject.onNext(false)
        // UUID.fromString throws on a malformed videoId, after the state has already been set to
        // false.
        client.resultSubject.onNext(RenderSuccessModel(ObjectIdParcelable(projectId), UUID.fromString(videoId)))
    }

    override fun onProgress(progress: Int) {
        client.progressSubject.onNext(progress)
    }

    override fun onFinished() {
        client.stateSubject.onNext(false)
    }
}
