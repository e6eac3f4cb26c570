/*
 * Keeps the list of videos for a videos screen together with per-video updates, deletions,
 * shared-video events, loading state and a validation-error flag, each held in a field returned by
 * a getter. reloadData picks a repository stream by filter type and replaces the list. loadData
 * also subscribes to transmission updates from the Notifier and patches single list entries in
 * place. Share and apply actions run through the repository, while upload, sync and cancel go
 * straight to the workers. Errors that are or contain a ValidationException pass true to
 * validationError, and each subscription is handed to addDisposable.
 */
package blog.storybox.android.ui.videos;

import androidx.lifecycle.v;

import blog.storybox.android.ErrorReporter;
import blog.storybox.android.data.Notifier;
import blog.storybox.android.data.sources.room.ProjectDao;
import blog.storybox.android.data.workers.UploadWorker;
import blog.storybox.android.data.workers.VideoWorkManager;
import blog.storybox.android.domain.entities.ValidationException;
import blog.storybox.android.domain.entities.Video;
import blog.storybox.android.media.SingleLiveEvent;
import blog.storybox.android.repository.video.ProjectRepository;
import blog.storybox.android.ui.common.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideosFragmentViewModel extends BaseViewModel {

    private final v<List<Video>> videos = new v<>();
    private final v<Video> videoUpdates = new v<>();
    private final v<Video> deletedVideo = new v<>();
    private final v<Boolean> loading = new v<>();
    private final v<Boolean> validationError = new v<>();
    /**
     * Fed only by shareVideo, with the video returned from sharing.
     */
    private final SingleLiveEvent<Video> videoStream = new SingleLiveEvent<>();

    /**
     * Cleared on every successful reload so stale positions are not used; indexOfVideo reads it
     * before scanning.
     */
    private Map<Long, Integer> videoIndexById = new HashMap<>();

    private ProjectRepository videoService;
    private Notifier sceneRepository;
    private final VideoWorkManager videoWorkManager;
    private final UploadWorker uploadWorker;

    public VideosFragmentViewModel(ProjectRepository videoService, Notifier sceneRepository, VideoWorkManager videoWorkManager, ProjectDao projectDao, UploadWorker uploadWorker) {
        this.videoService = videoService;
        this.sceneRepository = sceneRepository;
        this.videoWorkManager = videoWorkManager;
        this.uploadWorker = uploadWorker;
    }

    /**
     * Null is ignored. A direct ValidationException, or the first one found inside a
     * CompositeException, passes true to validationError; any other error leaves it untouched.
     */
    private void handleError(Throwable e) {
        if (e != null) {
            if (e instanceof ValidationException) {
                validationError.k(true);
            } else if(e instanceof CompositeException) {
                List<Throwable> exceptions = ((CompositeException)e).getExceptions();
                for(Throwable t : exceptions) {
                    if (t instanceof  ValidationException) {
                        validationError.k(true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Looks the id up in videoIndexById first, then scans the current list for a matching id.
     * Returns -1 when the id is absent or the list is null.
     */
    private int indexOfVideo(long videoId) {
        Integer index = videoIndexById.get(videoId);
        if (index == null) {
            List<Video> videos = this.videos.d();
            if (videos != null) {
                for (int i = 0; i < videos.size(); i++) {
                    Video video = videos.get(i);
                    if (video.getId() == videoId) {
                        index = i;
                        break;
                    }
                }
            }
        }

        return index == null ? -1 : index;
    }

    public void enqueueTransmission(Video video) {
        videoWorkManager.enqueueTransmission(video);
    }

    /**
     * Filter 0 loads all videos and 1 public ones; any other value, such as 2 or -1, loads
     * scheduled videos. loading gets true first and false on either outcome.
     */
    public void reloadData(int filterType) {
        loading.m(true);

        ErrorReporter.log(this, "reloadData filter= "+ filterType);
        Observable<List<Video>> videosSource;
        switch(filterType) {
            case 0:
                videosSource = videoService.getAllVideos();
                break;
            case 1:
                videosSource = videoService.getPublicVideos();
                break;
            default:
                videosSource = videoService.getScheduledVideos();
                break;
        }
        addDisposable(videosSource
                .z(Schedulers.c())
                .s(AndroidSchedulers.mainThread())
                .subscribe(
                        videos -> {
                            ErrorReporter.trace(this, "onNext - videos= " + videos.size());

                            // The list is replaced whole, so cached indexes are cleared because
                            // positions may have moved.
                            this.videos.m(videos);
                            videoIndexById.clear();
                            loading.m(false);
                        },
                        e -> {
                            k.a.a.d(e, "reloadData - Error");
                            loading.m(false);

                            handleError(e);
                        }
                )
        );
    }

    public v<List<Video>> getVideos() {
        return videos;
    }

    public void shareVideo(String sceneId) {
        addDisposable(videoService.shareVideo(sceneId)
                .z(Schedulers.c())
                .s(AndroidSchedulers.mainThread())
                .subscribe(
                        video -> {
                            videoStream.m(video);
                            videoUpdates.m(video);
                        },
                        e -> {
                            k.a.a.d(e, "shareVideo - Error");

                            handleError(e);
                        }
                )
        );
    }

    public v<Video> getVideoUpdates() {
        return videoUpdates;
    }

    public void enqueueSync(Video video) {
        videoWorkManager.enqueueSync(video);
    }

    public v<Boolean> getValidationErrors() {
        return validationError;
    }

    public void stopUpload(Video video) {
        uploadWorker.stopUpload(video);
    }

    public void cancelVideoWork(Video video) {
        videoWorkManager.cancel(video);
    }

    /**
     * cloud and local together use applyToCloudAndLocal; cloud alone uses applyToCloud; anything
     * else, including both false, uses applyToLocal. Errors go only to the caller's onError, not
     * to handleError.
     */
    public void applyVideoAction(Video video, Consumer<? super Throwable> onError, boolean cloud, boolean local) {
        Single<Video> action;

        if (cloud && local)
            action = videoService.applyToCloudAndLocal(video);
        else if (cloud)
            action = videoService.applyToCloud(video);
        else
            action = videoService.applyToLocal(video);

        addDisposable(action
        .z(Schedulers.c())
        .s(AndroidSchedulers.mainThread())
        .v((out, err) -> {
            if (err != null) {
                onError.accept(err);
            } else {
                // The route is chosen by the status of the video passed in, not the returned one:
                // Deleted sends the result to deletedVideo, anything else to videoUpdates.
                if (video.getSynchronizationStatus() == Video.CloudSynchronization.Deleted) {
                    deletedVideo.m(out);
                } else {
                    videoUpdates.m(out);
                }
            }
        }));
    }

    public v<Video> getDeletedVideos() {
        return deletedVideo;
    }

    public void startUpload(Video video) {
        uploadWorker.startUpload(video);
    }

    public SingleLiveEvent<Video> getVideoStream() {
        return videoStream;
    }

    public boolean hasPendingWork(Video video) {
        return videoWorkManager.hasPendingWork(video);
    }

    /**
     * Loads the list first, then follows live transmission progress, which patches entries of that
     * list.
     */
    public void loadData(int filterType) {
        ErrorReporter.log(this, "loadData");

        reloadData(filterType);

        addDisposable(sceneRepository.subscribeToTransmissions(new Consumer<Video>() {
            // Throttle state shared across all updates of this subscription, so it compares each
            // video with the last update that was let through.
            public double lastProgress;
            public long lastId;
            public Video.CloudSynchronization lastSyncStatus;

            @Override
            public void accept(Video video) {
                // Fraction sent, e.g. 5,000,000 of 100,000,000 bytes gives 0.05.
                double progress = (double)video.getTransmittedSize() / video.getSize();
                long id = video.getId();
                // An update passes when progress is 0, rises more than 0.005 over the last
                // accepted value, comes from another video, or changes sync status. From 0.050,
                // 0.054 is skipped and 0.056 passes; a drop for the same video and status is
                // skipped unless it reaches 0.
                if (progress == 0 || (progress - lastProgress) > 0.005 || id != lastId || lastSyncStatus != video.getSynchronizationStatus()) {
                    lastProgress = progress;
                    lastId = id;
                    lastSyncStatus = video.getSynchronizationStatus();

                    // Videos not in the current list give -1 and are ignored. Matches are replaced
                    // at the same position, so list order is kept.
                    int index = indexOfVideo(id);
                    if (index > -1) {
                        List<Video> videos = VideosFragmentViewModel.this.videos.d();
                        if (videos != null) {
                            videos.remove(index);
                            videos.add(index, video);
                            videoUpdates.k(video);
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Transmission stream errors get the same validation check as the other calls.
                ErrorReporter.logError(this, "Exception observing dataTransmissionSubject: ", throwable);

                handleError(throwable);
            }
        }));
    }
}
