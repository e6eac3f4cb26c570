/*
 * A Picasso handler for thumbnail: URIs that carry a video path in the fragment. It returns either
 * a platform mini thumbnail or a frame taken at a chosen position.
 */
package picasso.request

import android.media.ThumbnailUtils
import android.provider.MediaStore
import app.media.MediaUtils2
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler

public class ThumbnailRequestHandler() : RequestHandler() {

    override fun canHandleRequest(data: Request): Boolean {
        return data.uri.scheme == "thumbnail"
    }

    override fun load(request: Request, networkPolicy: Int): RequestHandler.Result? {
        // Only a parameter value of "true" (any case) picks the platform thumbnail; a missing
        // value counts as false.
        val anyPosition = request.uri.getQueryParameter("anyPosition")?.toBoolean() == true
        // With no fragment, the result carries a null bitmap.
        val bitmap = when {
            anyPosition -> ThumbnailUtils.createVideoThumbnail(request.uri.fragment!!, MediaStore.Video.Thumbnails.MINI_KIND)
            // position is parsed as a double and truncated, so 2500.7 becomes 2500. A missing or
            // unparsable value falls back to 1000.
            request.uri.fragment != null -> with(MediaUtils2) { request.uri.fragment!!.getFrame(request.uri.getQueryParameter("position")?.toDoubleOrNull()?.toLong() ?: 1_000L) }
            else -> null
        }
        return RequestHandler.Result(bitmap, Picasso.LoadedFrom.DISK)
    }
}
