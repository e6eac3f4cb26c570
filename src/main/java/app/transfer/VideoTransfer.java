package app.transfer;

import blog.selmetec.data.cdm.video.Video;

import io.reactivex.rxjava3.core.Single;

/**
 * Raw Single types, so callers cast the emitted value themselves.
 */
public interface VideoTransfer {
    Single download(Video video);

    Single upload(Video video);

    // The names the video list calls these by: start a download, cancel it.
    default Single start(Video video) { return upload(video); }

    default Single cancel(Video video) { return download(video); }
}
