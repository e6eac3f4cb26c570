package app.video.errors

import android.content.Context
import blog.selmetec.android.processingv2.exceptions.VideoProcessingException
import resources.StringIds

/**
 * Each helper wraps the receiver as the cause, so the original stack trace survives beneath a
 * localized, user-facing message.
 */
object ProcessingErrors {

    /**
     * Generic fallback when the failing stage is not known.
     */
    fun Throwable.processingFailure(
        context: Context
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.processingFailureMessage),
            cause = this
        )
    }

    fun Throwable.encodingFailure(
        context: Context
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.encodingFailureMessage),
            cause = this
        )
    }

    fun Throwable.decodingFailure(
        context: Context
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.decodingFailureMessage),
            cause = this
        )
    }

    fun Throwable.writeFailure(
        context: Context
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.writeFailureMessage),
            cause = this
        )
    }

    fun Throwable.sceneFailure(
        context: Context,
        sceneName: String,
        index: Int
    ) : VideoProcessingException {
        // The resource string gets the scene name first and the index second. Its format
        // specifiers must match that order and those types, or format throws.
        return VideoProcessingException(
            context.resources.getString(StringIds.sceneFailureMessage).format(
                sceneName,
                index
            ),
            cause = this
        )
    }

    /**
     * Same argument order as sceneFailure. Only the message resource differs.
     */
    fun Throwable.sceneFrameFailure(
        context: Context,
        sceneName: String,
        index: Int
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.sceneFrameFailureMessage).format(
                sceneName,
                index),
            cause = this
        )
    }

    fun Throwable.sceneExportFailure(
        context: Context,
        sceneName: String,
        index: Int
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.sceneExportFailureMessage).format(
                sceneName,
                index
            ),
            cause = this
        )
    }

    /**
     * No scene details. The message alone identifies a storage problem.
     */
    fun Throwable.storageFailure(
        context: Context
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.storageFailureMessage),
            cause = this
        )
    }

    fun Throwable.sceneRenderFailure(
        context: Context,
        sceneName: String,
        index: Int
    ) : VideoProcessingException {
        return VideoProcessingException(
            context.resources.getString(StringIds.sceneRenderFailureMessage).format(
                sceneName,
                index
            ),
            cause = this
        )
    }
}
