/*
 * Returns fileUrl from a signed URL response body. A null body throws a NullPointerException.
 */
package blog.selmetec.android.data.workers.project.download.workers

import blog.selmetec.data.entity.video.SignedUrlEntity
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

object FileUrlExtractor : Function<Response<SignedUrlEntity>, String> {
    override fun apply(t: Response<SignedUrlEntity>): String = t.body()!!.fileUrl
}
