package app.metadata

import androidx.media3.common.Metadata
import kotlinx.parcelize.Parcelize

/**
 * One GEOB metadata frame as GeobEncoder writes it and GeobDecoder reads it back.
 */
@Parcelize
class GeobFrame(
    @JvmField val mimeType: String,
    @JvmField val filename: String?,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val data: ByteArray
) : Metadata.Entry
