/*
 * Posts a comment for the payload's video on the io scheduler and emits only the response body as
 * an Observable.
 */
package approval

import blog.selmetec.data.entity.approval.GetApprovalProcessEntity
import blog.selmetec.data.entity.approval.PostCommentPayload
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response
import data.template.sync.RemoteDataSource

class PostComment : RemoteDataSource() {

    override fun createObservable(input: Any?) = (input as PostCommentPayload).let { payload ->
        retrofitClient.api()
            .postComment(payload.videoId, payload)
            .subscribeOn(Schedulers.io())
            .map(BodyExtractor::extractBody)
            .toObservable()
    }

    private object BodyExtractor {
        /**
         * A null body, which Retrofit gives for unsuccessful responses, throws
         * NullPointerException here, and the stream delivers it as an error.
         */
        fun extractBody(response: Response<GetApprovalProcessEntity>) =
            response.body()!!
    }
}
