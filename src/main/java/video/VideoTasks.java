package video;

import blog.selmetec.data.cdm.video.Video;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.ExecutionException;

public interface VideoTasks {

    Single loadThumbnail(Video video);

    Single loadPreview(Video video);

    Single loadMetadata(Video video);

    /**
     * Can block and fail, so callers must handle both checked exceptions.
     */
    boolean isReady(Video video) throws InterruptedException, ExecutionException;
}
