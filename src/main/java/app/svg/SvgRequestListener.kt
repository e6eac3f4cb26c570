/*
 * A Glide listener for PictureDrawable loads into an ImageView. On success it switches the view to
 * a software layer; on failure it resets the layer type to none and logs any exception. Both
 * callbacks cast the target to ImageViewTarget, so the listener must only be attached to requests
 * that load into an ImageView. Returning false leaves Glide's normal result and error handling in
 * place.
 */
package app.svg

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

import logging.Logger

class SvgRequestListener : RequestListener<PictureDrawable> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<PictureDrawable>, isFirstResource: Boolean
    ): Boolean {
        val view = (target as ImageViewTarget<*>).view as ImageView
        view.setLayerType(View.LAYER_TYPE_NONE, null)

        if (e != null) {
            Logger.error(e)
        }

        return false
    }

    override fun onResourceReady(
        drawable: PictureDrawable?, model: Any?,
        target: Target<PictureDrawable>, dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean {
        val view = (target as ImageViewTarget<*>).view as ImageView
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }
}
