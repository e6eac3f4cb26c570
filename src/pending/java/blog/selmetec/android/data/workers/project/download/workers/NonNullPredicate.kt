package blog.selmetec.android.data.workers.project.download.workers

import app.download.DownloadProgress
import io.reactivex.rxjava3.functions.Predicate
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Drops progress emissions without a response, so firstOrError waits for the one carrying data.
 */
object NonNullPredicate : Predicate<DownloadProgress<Response<ResponseBody>>> {
    override fun test(t: DownloadProgress<Response<ResponseBody>>): Boolean = t.data != null
}
