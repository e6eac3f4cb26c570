package app.collections

import android.net.Uri

/**
 * The file name at the end of a remote URL, e.g. "star.svg" for
 * "https://host/symbols/star.svg?token=1"; null when the URL has no path.
 */
object UrlFileNames {
    @JvmStatic
    fun fileName(url: String?): String? {
        if (url == null) return null
        return Uri.parse(url).lastPathSegment
    }
}
