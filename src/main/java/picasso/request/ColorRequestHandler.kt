/*
 * A Picasso handler that answers color: URIs with a 1x1 bitmap filled with the color named in the
 * URI fragment.
 */
package picasso.request

import android.graphics.Bitmap
import android.graphics.Color
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler

public class ColorRequestHandler() : RequestHandler() {
    override fun canHandleRequest(data: Request): Boolean {
        return (data.uri.scheme == "color")
    }

    override fun load(request: Request, networkPolicy: Int): RequestHandler.Result? {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val color = Color.parseColor(request.uri.fragment)
        // Masking with 0xFFFFFF drops alpha, so the fill is opaque: #80FF0000 becomes FF0000.
        // padStart keeps six digits, so blue's "FF" becomes 0000FF.
        bitmap.eraseColor(Color.parseColor("#" + color.and(0xFFFFFF).toString(16).uppercase().padStart(6, '0')))
        return RequestHandler.Result(bitmap, Picasso.LoadedFrom.DISK)
    }
}
