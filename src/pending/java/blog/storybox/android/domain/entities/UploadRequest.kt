/*
 * Describes one numbered part of an upload to a presigned URL and its optional eTag, built from a
 * stored entity, and works out when that URL expires.
 */
package blog.storybox.android.domain.entities

import android.net.Uri

import blog.storybox.android.data.sources.room.entities.upload.UploadRequestEntity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

data class UploadRequest(
    val url: String,
    val partNumber: Int,
    val videoId: Long,
    val eTag: String? = null,
) {
    constructor(entity: UploadRequestEntity) : this(
        entity.url,
        entity.partNumber,
        entity.videoId,
        entity.eTag,
    )

    // Signing time of the presigned URL plus its validity in seconds
    val expirationDate: Date
        get() {
            val parsedUri = Uri.parse(url)
            // A missing X-Amz-Expires gives zero seconds, so the expiry equals the signing time; a
            // non-numeric value throws NumberFormatException.
            val expireSeconds = parsedUri.getQueryParameter("X-Amz-Expires")?.toInt() ?: 0
            val amzDate = parsedUri.getQueryParameter("X-Amz-Date")
            val simpleDateFormat =
                SimpleDateFormat(
                    "yyyyMMdd'T'HHmmss'Z'",
                )
            // The trailing Z is matched as a literal, so the formatter must be set to UTC or the
            // device's zone would shift the time.
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val calendar =
                Calendar.getInstance()
            calendar.time = simpleDateFormat.parse(amzDate)
            // Example: a signing time of 10:00:00 UTC with X-Amz-Expires 3600 gives 11:00:00 UTC.
            calendar.add(Calendar.SECOND, expireSeconds)
            return calendar.time
        }
}
