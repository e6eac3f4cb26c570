/*
 * Writes encoded video and audio from MediaCodec output buffers into an MPEG-4 file opened at
 * construction. Samples that arrive before startMuxer succeeds are queued as a buffer index plus
 * its info, with their buffers held unreleased. They are written once every required format is
 * known. Once started, each sample buffer is released back to its codec after being written or
 * skipped.
 */
package app.video

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Bundle
import logging.logg
import java.io.File
import java.util.LinkedList

class MediaMuxerWriter(
    private val hasAudioTrack: Boolean,
    private val hasVideoTrack: Boolean,
    private val outputFile: File
) {
    private val muxer = MediaMuxer(outputFile.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    private var videoTrackIndex = -1
    private var audioTrackIndex = -1
    private var started = false
    private var cancelled = false
    // Samples that arrive before the muxer is started are queued and written in startMuxer
    private val pendingVideoIndexes = LinkedList<Int>()
    /**
     * Index and info queues fill and drain together, so entries at the same position belong to one
     * sample.
     */
    private val pendingVideoInfos = LinkedList<MediaCodec.BufferInfo>()
    private val pendingAudioIndexes = LinkedList<Int>()
    private val pendingAudioInfos = LinkedList<MediaCodec.BufferInfo>()
    /**
     * Timestamp of the last audio sample written; audio with an earlier presentation time is
     * dropped, keeping audio timestamps non-decreasing.
     */
    private var lastAudioPresentationTimeUs: Long = 0

    fun cancel() {
        cancelled = true
    }

    fun writeAudioSample(mediaCodec: MediaCodec, i: Int, bufferInfo: MediaCodec.BufferInfo?) { // (media codec, index, buffer info)
        if (cancelled) return
        if (!started) {
            pendingAudioIndexes.add(i)
            pendingAudioInfos.add(bufferInfo!!)
            return
        }
        val byteBuffer = mediaCodec.getOutputBuffer(i)!! // byte buffer
        // Codec config buffers are released unwritten; the muxer takes the track setup from the
        // format given to addTrack.
        if (bufferInfo!!.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
            mediaCodec.releaseOutputBuffer(i, false)
            return
        }
        // Empty buffers are released without being written.
        if (bufferInfo.size != 0 && bufferInfo.presentationTimeUs >= lastAudioPresentationTimeUs) {
            muxer.writeSampleData(audioTrackIndex, byteBuffer, bufferInfo)
            lastAudioPresentationTimeUs = bufferInfo.presentationTimeUs
        }
        mediaCodec.releaseOutputBuffer(i, false)
    }

    fun writeVideoSample(mediaCodec: MediaCodec, i: Int, bufferInfo: MediaCodec.BufferInfo?) { // (media codec, index, buffer info)
        if (cancelled) return
        if (!started) {
            pendingVideoIndexes.add(i)
            pendingVideoInfos.add(bufferInfo!!)
            return
        }
        // On each key frame the "request-sync" parameter is passed to the codec, and an
        // IllegalStateException from that call is ignored.
        if (bufferInfo!!.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0) {
            val bundle = Bundle()
            bundle.putInt("request-sync", 0)
            try {
                mediaCodec.setParameters(bundle)
            } catch (e: IllegalStateException) {
            }
        }
        val byteBuffer = mediaCodec.getOutputBuffer(i)!! // byte buffer
        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
            mediaCodec.releaseOutputBuffer(i, false)
            return
        }
        if (bufferInfo.size != 0) {
            muxer.writeSampleData(videoTrackIndex, byteBuffer, bufferInfo)
        }
        mediaCodec.releaseOutputBuffer(i, false)
    }

    fun releaseMuxer() {
        try {
            // Release is attempted even if stop throws; both failures are only logged.
            if (started) muxer.stop()
        } catch (e: kotlin.Throwable) {
            e.logg()
        }
        try {
            muxer.release()
        } catch (e: kotlin.Throwable) {
            e.logg()
        }
    }

    fun startMuxer(
        videoCodec: MediaCodec?, videoMediaFormat: MediaFormat?,
        audioCodec: MediaCodec?, audioMediaFormat: MediaFormat?
    ) {
        // May be called repeatedly: it does nothing once started or cancelled, and returns without
        // starting until each required format is non-null. The video track is added before the
        // audio track.
        if (started || cancelled) return;

        if (hasAudioTrack && audioMediaFormat == null) return;
        if (hasVideoTrack && videoMediaFormat == null) return;

        if (hasVideoTrack) {
            videoTrackIndex = muxer.addTrack(videoMediaFormat!!)
        }
        if (hasAudioTrack) {
            audioTrackIndex = muxer.addTrack(audioMediaFormat!!)
        }

        muxer.start()
        started = true

        // Video drains before audio, through the write methods now that started is true; a null
        // codec ends that drain and leaves its samples queued.
        do {
            val info = pendingVideoInfos.poll() ?: break
            videoCodec?.let { writeVideoSample(it, pendingVideoIndexes.poll()!!, info) } ?: break
        } while (true)

        do {
            val info = pendingAudioInfos.poll() ?: break
            audioCodec?.let { writeAudioSample(it, pendingAudioIndexes.poll()!!, info) } ?: break
        } while (true)
    }
}
