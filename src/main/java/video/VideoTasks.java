/*
 * Declares video tasks that return RxJava Singles, plus a blocking readiness check. The default
 * methods delegate to these under other names.
 */
package video;

import blog.selmetec.data.cdm.video.Video;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.ExecutionException;

public interface VideoTasks {

    Single loadThumbnail(Video video);

    Single loadPreview(Video video);

    Single loadMetadata(Video video);

    boolean isReady(Video video) throws InterruptedException, ExecutionException;

    // The names the video list and the approval screens call these by.
    default Single start(Video video) { return loadPreview(video); }

    /**
     * start and execute both delegate to loadPreview.
     */
    default Single execute(Video video) { return loadPreview(video); }

    default Single pauseUpload(Video video) { return loadMetadata(video); }

    default Single cancel(Video video) { return loadThumbnail(video); }

    default boolean isUploadActive(Video video) {
        // Turns an interrupted or failed readiness check into false instead of throwing.
        try {
            return isReady(video);
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            return false;
        }
    }
}
