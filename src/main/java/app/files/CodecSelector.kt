package app.files

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import logging.Logger

class CodecSelector {
    /**
     * Lists decoders whose capabilities accept the format's MIME type and all its keys;
     * sortedByDescending is stable, so each acceleration group keeps the codec list's own order.
     */
    fun getDecodersForFormat(format: MediaFormat): List<MediaCodecInfo> {
        var codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
        // Hardware-accelerated codecs come first
        return codecList.codecInfos.filter { it.isEncoder.not() && isFormatSupported2(it, format) }.sortedByDescending { it.isAccelerated }.toList()
    }

    fun getEncodersForSize(width: Int, height: Int, rate: Int): List<MediaCodecInfo> {
        // Runs one search per MIME type and flattens the results, so a codec that matches two of
        // the types appears twice in the result.
        return mimeTypes.map { mimeType ->
            var codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            codecList.codecInfos.filter { codecInfo ->
                codecInfo.isEncoder && codecInfo.supportedTypes.any {
                    // This is a case-insensitive substring test, not an equality test, so any
                    // supported type that contains mimeType counts as a match.
                    it.contains(mimeType, true)
                } && isSizeAndRateSupported(mimeType, codecInfo, width, height, rate)
            }
        }.flatten().sortedByDescending { codecInfo ->
            codecInfo.isAccelerated
        }.toList()
    }

    /**
     * Returns the first matching encoder whose name lacks both substrings, falls back to the first
     * match, and returns null when no encoder supports mimeType.
     */
    fun findEncoderForMimeType(mimeType: String): MediaCodecInfo? {
        val mediaCodecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        val selectedCodecs = ArrayList<MediaCodecInfo>()
        for (codecInfo in mediaCodecList.codecInfos) {
            if (codecInfo.isEncoder) {
                for (type in codecInfo.supportedTypes) {
                    if (type.equals(mimeType, true)) {
                        selectedCodecs.add(codecInfo)
                        Logger.log("selectCodec - possible codec!!!!!!!!!!!!!!!")
                    }
                }
            }
        }
        if (selectedCodecs.isNotEmpty()) {
            selectedCodecs.forEach { codec ->
                Logger.log("selectCodec - possible codec: %s -----------", codec.name)
                // Prefer codecs other than Exynos and software MPEG-4 ones
                if (!codec.name.contains("Exynos") && !codec.name.contains("mpeg4sw")) {
                    return codec
                }
            }
        }
        // Reached only when every candidate was rejected by the name check or none matched.
        return if (selectedCodecs.size > 0) selectedCodecs[0] else null
    }

    private val MediaCodecInfo.isAccelerated: Boolean
        get() {
            // Before Android Q, any codec whose name lacks the "OMX.google." prefix is treated as
            // accelerated.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.isHardwareAccelerated
            } else {
                this.name.startsWith("OMX.google.").not()
            }
        }

    private fun isFormatSupported2(codecInfo: MediaCodecInfo, format: MediaFormat): Boolean {
        return try {
            // A format without a MIME key fails the !! check; the catch turns that, like any
            // lookup error, into false, so the codec is skipped.
            val capabilities = codecInfo.getCapabilitiesForType(format.getString(MediaFormat.KEY_MIME)!!)
            capabilities.isFormatSupported(format)
        } catch (error: Throwable) {
            false
        }
    }

    private fun isSizeAndRateSupported(mimeType: String, codecInfo: MediaCodecInfo, width: Int, height: Int, rate: Int): Boolean {
        return try {
            val capabilities = codecInfo.getCapabilitiesForType(mimeType)
            // If the type is not supported or the lookup fails, the exception is caught and the
            // encoder is rejected.
            capabilities.videoCapabilities.areSizeAndRateSupported(width, height, rate.toDouble())
        } catch (error: Exception) {
            false
        }
    }

    /**
     * This order sets the encoder order within each acceleration group.
     */
    private val mimeTypes = arrayOf(MediaFormat.MIMETYPE_VIDEO_MPEG4, MediaFormat.MIMETYPE_VIDEO_AVC, MediaFormat.MIMETYPE_VIDEO_H263)
}
