/*
 * Builds a VideoProcessingException for each stage of video processing. Each one pairs a localized
 * message from the string resources with the underlying throwable as its cause. The scene builders
 * format their message with the scene name and index, so those strings need placeholders that take
 * the values in that order. The other builders use the string unchanged. Every function is
 * stateless and needs the Context only to look up resources.
 */
package app.video.errors

import android.content.Context
import blog.selmetec.android.processingv2.exceptions.VideoProcessingException
import resources.StringIds

object ProcessingErrors {

    /**
     * The original throwable stays reachable as the cause, so callers can still inspect what
     * really failed.
     */
    fun processingFailure(
        error: Throwable,
        context: Context
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.processingFailureMessage),
            cause = error
        )
    }

    /**
     * The encoding, decoding, write and storage builders differ only in the resource id they pick.
     */
    fun encodingFailure(
        error: Throwable,
        context: Context
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.encodingFailureMessage),
            cause = error
        )
    }

    fun decodingFailure(
        error: Throwable,
        context: Context
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.decodingFailureMessage),
            cause = error
        )
    }

    fun writeFailure(
        error: Throwable,
        context: Context
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.writeFailureMessage),
            cause = error
        )
    }

    /**
     * String.format fills placeholders in argument order. With sceneName "Intro" and index 2, a
     * "%s … %d" string reads "Intro … 2". A %d placed where the name goes would throw
     * IllegalFormatConversionException.
     */
    fun sceneFailure(
        error: Throwable,
        context: Context,
        sceneName: String,
        index: Int
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.sceneFailureMessage).format(
                sceneName,
                index
            ),
            cause = error
        )
    }

    /**
     * Uses the same name-then-index formatting as sceneFailure, with the frame message.
     */
    fun sceneFrameFailure(
        error: Throwable,
        context: Context,
        sceneName: String,
        index: Int
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.sceneFrameFailureMessage).format(
                sceneName,
                index),
            cause = error
        )
    }

    /**
     * Uses the same name-then-index formatting as sceneFailure, with the export message.
     */
    fun sceneExportFailure(
        error: Throwable,
        context: Context,
        sceneName: String,
        index: Int
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.sceneExportFailureMessage).format(
                sceneName,
                index
            ),
            cause = error
        )
    }

    fun storageFailure(
        error: Throwable,
        context: Context
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.storageFailureMessage),
            cause = error
        )
    }

    /**
     * Uses the same name-then-index formatting as sceneFailure, with the render message.
     */
    fun sceneRenderFailure(
        error: Throwable,
        context: Context,
        sceneName: String,
        index: Int
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.sceneRenderFailureMessage).format(
                sceneName,
                index
            ),
            cause = error
        )
    }
}
