/*
 * Assembles the Picasso instance. It uses an LruCache sized from the Context and an
 * OkHttp3Downloader built on the download client, and it adds five custom request handlers for
 * thumbnail, image-file, video-content, color and image-content URIs. createCache's result can be
 * passed in as the cache argument. Logging is turned on.
 */
package picasso.request

import com.squareup.picasso.Cache
import android.content.Context
import app.download.auth.HttpClients
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import com.jakewharton.picasso.OkHttp3Downloader

public class PicassoFactory() {
    public fun createCache(context: Context): Cache {
        return LruCache(context)
    }

    public fun createPicasso(
            context: Context,
            httpClient: HttpClients,
            cache: Cache,
            thumbnailRequestHandler: ThumbnailRequestHandler,
            imageFileRequestHandler: ImageFileRequestHandler,
            videoContentRequestHandler: VideoContentRequestHandler,
            colorRequestHandler: ColorRequestHandler,
            imageUriRequestHandler: ImageUriRequestHandler
    ): Picasso {
        // The video and image content handlers both accept content URIs, but they claim different
        // MIME types (video/ and image/), so their order here does not pick between them.
        return Picasso.Builder(context)
                .downloader(OkHttp3Downloader(httpClient.downloadClient))
                .addRequestHandler(thumbnailRequestHandler)
                .addRequestHandler(imageFileRequestHandler)
                .addRequestHandler(videoContentRequestHandler)
                .addRequestHandler(colorRequestHandler)
                .addRequestHandler(imageUriRequestHandler)
                .memoryCache(cache)
                .loggingEnabled(true)
                .build()
    }
}
