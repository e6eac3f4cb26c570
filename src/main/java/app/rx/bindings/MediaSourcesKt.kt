/*
 * Builds Media3 media sources: progressive sources over app assets or local files, clipped
 * sources, and concatenations of a source list. createClippedSequence chains clipped copies of a
 * bundled one-second asset to cover a requested length.
 */
package app.rx.bindings

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.AssetDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory

/**
 * Uses the older ConcatenatingMediaSource, passing the list as varargs; concatList does the same
 * join through the ConcatenatingMediaSource2 builder.
 */
fun List<MediaSource>.concatArray(): MediaSource {
    return ConcatenatingMediaSource(
        *toTypedArray()
    )
}

fun List<MediaSource>.concatList(): MediaSource {
    return ConcatenatingMediaSource2.Builder().apply {
        this@concatList.forEach { s ->
            add(s)
        }
    }.build()
}

fun oneSecondUri(): Uri = Uri.parse("asset:///one_second.mp4")

/**
 * Reads through an AssetDataSource and enables constant-bitrate seeking, which lets the extractor
 * seek by assuming a constant bitrate when the file has no seek table.
 */
fun Uri.createAssetSource(context: Context): MediaSource {
    return ProgressiveMediaSource.Factory({
        AssetDataSource(context)
    }, DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)).createMediaSource(MediaItem.fromUri(this))
}

fun Uri.createFileSource(): MediaSource {
    return ProgressiveMediaSource.Factory(
        FileDataSource.Factory(),
        DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
    ).createMediaSource(MediaItem.fromUri(this))
}

/**
 * Clips the plain file source, which has no constant-bitrate seeking, to the given range in
 * microseconds.
 */
fun Uri.createClippedSource(startPosUs: Long, endPosUs: Long): MediaSource =
    ClippingMediaSource(createPlainFileSource(), startPosUs, endPosUs, true, false, false)

fun createClippedSequence(context: Context, durationUs: Long): MediaSource {
    // Example: durationUs 2_500_000 gives two full one-second clips plus one clip of 500_000; an
    // exact multiple such as 2_000_000 adds no remainder clip.
    val dUs = 1_000_000L
    val rUs = durationUs % dUs
    return (0L until (durationUs / dUs))
        .map {
            ClippingMediaSource(oneSecondUri().createAssetSource(context), 0, dUs, true, false, false)
        }
        .toMutableList()
        .apply {
            if (rUs != 0L)
                add(ClippingMediaSource(oneSecondUri().createAssetSource(context), 0, rUs, true, false, false))
        }
        .let {
            it.concatList()
        }
}

fun Uri.createPlainFileSource(): MediaSource {
    return ProgressiveMediaSource.Factory(
        FileDataSource.Factory(),
        DefaultExtractorsFactory()
    ).createMediaSource(MediaItem.fromUri(this))
}
