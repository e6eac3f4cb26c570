/*
 * A Picasso handler for content URIs whose resolved MIME type contains image/. It decodes them
 * through decodeSampledUri.
 */
package picasso.request

import android.content.Context
import app.graphics.decodeSampledUri
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler

public class ImageUriRequestHandler(
        private val context: Context
) : RequestHandler() {
    override fun canHandleRequest(data: Request): Boolean {
        // getType can return null; comparing that null with true gives false, so the URI is
        // declined rather than matched.
        return data.uri.scheme == "content" && context.contentResolver.getType(data.uri)?.contains("image/") == true
    }

    override fun load(request: Request, networkPolicy: Int): RequestHandler.Result? {
        return RequestHandler.Result(request.uri.decodeSampledUri(context), Picasso.LoadedFrom.DISK)
    }
}
