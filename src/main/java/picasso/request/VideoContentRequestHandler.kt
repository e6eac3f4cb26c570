/*
 * A Picasso handler for content URIs whose MIME type contains video/. It returns the frame from
 * VideoFrames.getVideoFrame as the bitmap.
 */
package picasso.request

import android.content.Context
import app.media.VideoFrames
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler

public class VideoContentRequestHandler(
        private val context: Context
) : RequestHandler() {
    override fun canHandleRequest(data: Request): Boolean {
        // A null type from getType compares unequal to true, so unresolvable URIs are declined.
        return data.uri.scheme == "content" && context.contentResolver.getType(data.uri)?.contains("video/") == true
    }

    override fun load(request: Request, networkPolicy: Int): RequestHandler.Result? {
        return RequestHandler.Result(VideoFrames.getVideoFrame(context, request.uri), Picasso.LoadedFrom.DISK)
    }
}
