/*
 * A Picasso handler for image: URIs. The fragment is read as a file path and decoded through
 * decodeSampledFile with the given Context.
 */
package picasso.request

import android.content.Context
import app.graphics.decodeSampledFile
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import java.io.File

public class ImageFileRequestHandler(
        private val context: Context
) : RequestHandler() {
    override fun canHandleRequest(data: Request): Boolean {
        return (data.uri.scheme == "image")
    }

    override fun load(request: Request, networkPolicy: Int): RequestHandler.Result? {
        // A fragment is required here; the !! throws when it is absent.
        return RequestHandler.Result(File(request.uri.fragment!!).decodeSampledFile(context), Picasso.LoadedFrom.DISK)
    }
}
