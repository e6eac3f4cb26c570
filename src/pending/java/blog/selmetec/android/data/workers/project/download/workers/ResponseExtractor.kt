package blog.selmetec.android.data.workers.project.download.workers

import app.download.DownloadProgress
import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

object ResponseExtractor : Function<DownloadProgress<Response<ResponseBody>>, Response<ResponseBody>> {
    /**
     * Safe only after NonNullPredicate. Null data throws NullPointerException.
     */
    override fun apply(t: DownloadProgress<Response<ResponseBody>>): Response<ResponseBody> = t.data!!
}
