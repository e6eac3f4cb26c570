/*
 * Models one scene of a video project as a mutable, serializable object: its media file locations,
 * flags that choose how its length is measured, per-orientation maps, an optional overlay and
 * optional sub-scenes. Instances start empty, are built from a Room SceneWithRelations or by
 * newGDPRScene, or are filled by copyFrom, which suffixes file names with this scene's id. The
 * videos list keeps up to three trim entries keyed by file name, and the offset accessors act on
 * the entry whose name equals videoLocation. getDuration picks a branch and stores its result in
 * exactDuration, with -1 when no file could be measured. Equality and hashing use sceneId alone.
 */
package blog.storybox.android.model;

import android.text.TextUtils;

import blog.storybox.android.data.sources.room.db.entities.OpenerCloserType;
import blog.storybox.android.data.sources.room.db.entities.SceneWithRelations;
import blog.storybox.android.domain.entities.Orientation;
import blog.storybox.android.model.compatibility.Video;
import blog.storybox.android.media.ImageUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public class Scene implements Serializable {

    private static final boolean VERBOSE = false;

    private long sceneId;
    public String name;
    public String title;
    public String description;
    public float duration;
    public float persistedExactDuration;
    /**
     * Transient, so serialization skips it, and a deserialized Scene holds 0 here rather than -1,
     * because field initializers don't run during deserialization.
     */
    public transient float exactDuration = -1;
    public boolean enableSound;
    private String placeholderImage;
    private String sampleVideo;
    public boolean isImage;
    public boolean isBackground;
    public int backgroundColor;
    public boolean isAudioOverlay;
    public boolean isDynamic;
    private long projectId;
    private String originalVideoUrl;
    private String originalVideoLocation;
    /**
     * Resolved against the template or project data folder in getDuration and hasContent.
     */
    private String videoLocation;      //das fahrrad.mp4     (name only ??)
    /**
     * Newest entry first; setVideoLocation caps it at three, and getVideoLocation/getVideos seed
     * it with an untrimmed entry when it is empty.
     */
    private List<Video> videos = new ArrayList<>();
    private String imageLocation;
    private String originalImageLocation;
    private String originalImageUrl;
    private Map<Orientation, String> placeholderImages = new HashMap<Orientation, String>();
    private Map<Orientation, String> originalVideoLocations = new HashMap<Orientation, String>();
    public int position;

    public SceneOverlay sceneOverlay;
    /**
     * When non-null, getDuration sums these instead of measuring a file.
     */
    public List<Scene> subScenes;

    private String projectName;

    private boolean companyLogoEnabled;

    private OpenerCloserType sceneType;

    private String originalSourceId;

    public static Scene newGDPRScene(Project project) {
        Scene gdprScene = new Scene();
        // The name and, after initScene, the id both come from the clock, so two scenes made in
        // the same millisecond share them.
        gdprScene.name = "SubScene " + System.currentTimeMillis();
        gdprScene.title = "";
        gdprScene.isDynamic = true;
        gdprScene.isImage = false;
        gdprScene.projectId = project.videoProject.projectId;
        gdprScene.isBackground = false;
        gdprScene.enableSound = true;
        // Overwritten at once by initScene, which reads the clock again, so the final id is the
        // later reading.
        gdprScene.setSceneId(System.currentTimeMillis());
        //TODO: Give previous scene as parameter to initScene and set the companyLogoEnabled flag accordingly
        gdprScene.initScene(System.currentTimeMillis(), false, project.videoProject.ProjectLocation);
        return gdprScene;
    }

    /**
     * Sets only these three fields; every other field keeps its current value.
     */
    public void initScene(long sceneId, boolean companyLogoEnabled, String projectName) {
        this.sceneId = sceneId;
        this.companyLogoEnabled = companyLogoEnabled;
        this.projectName = projectName;
    }

    /**
     * Reads this.sceneId for the copy suffix, so the id must be set first: with sceneId 42,
     * "clip.mp4" becomes "clip.mp4_copy_42". Fields not assigned here, such as projectId,
     * position, sceneType, subScenes and the orientation maps, keep this scene's own values.
     */
    public void copyFrom(Project oldProject, Scene oldScene, Project newProject) {
        this.companyLogoEnabled = oldScene.companyLogoEnabled;

        // An empty or null location is copied as it is; only a real name gets the suffix.
        this.videoLocation = TextUtils.isEmpty(oldScene.videoLocation) ? oldScene.videoLocation : oldScene.videoLocation + "_copy_" + sceneId;
        // Each entry gets the same suffix so it still matches videoLocation, and its start and end
        // offsets are kept.
        this.videos = CollectionsKt.map(oldScene.videos, oldVideo -> new Video(oldVideo.getVideoLocation() + "_copy_" + sceneId,
                oldVideo.getVideoStartAt(), oldVideo.getVideoEndAt()));

        // When the old value is empty, this scene's own originalVideoLocation is left untouched
        // rather than cleared; the two image locations below behave the same way.
        if (!TextUtils.isEmpty(oldScene.getOriginalVideoLocation())) {
            this.originalVideoLocation = oldScene.originalVideoLocation + "_copy_" + sceneId;
        }
        // URLs point at remote sources, so they are copied without a suffix.
        this.originalVideoUrl = oldScene.originalVideoUrl;

        this.name = oldScene.name;
        this.title = oldScene.title;
        this.description = oldScene.description;
        this.duration = oldScene.duration;
        this.exactDuration = oldScene.exactDuration;
        this.persistedExactDuration = oldScene.persistedExactDuration;
        this.enableSound = oldScene.enableSound;

        this.placeholderImage = oldScene.placeholderImage;
        this.sampleVideo = oldScene.sampleVideo;

        this.isImage = oldScene.isImage;
        this.isBackground = oldScene.isBackground;
        this.backgroundColor = oldScene.backgroundColor;
        this.isAudioOverlay = oldScene.isAudioOverlay;
        this.isDynamic = oldScene.isDynamic;

        if (!TextUtils.isEmpty(oldScene.imageLocation)) {
            this.imageLocation = oldScene.imageLocation + "_copy_" + sceneId;
        }

        if (!TextUtils.isEmpty(oldScene.originalImageLocation)) {
            this.originalImageLocation = oldScene.originalImageLocation + "_copy_" + sceneId;
        }

        this.originalImageUrl = oldScene.originalImageUrl;

        if (oldScene.sceneOverlay != null) {
            this.sceneOverlay = new SceneOverlay();
            // The overlay copy gets both projects and both scenes so it can resolve its own files
            // against the new project.
            this.sceneOverlay.copyFrom(oldScene, oldProject, this, newProject);
        } else {
            this.sceneOverlay = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // An exact class match, so an instance of a subclass never equals a Scene.
        if (o == null || Scene.class != o.getClass()) {
            return false;
        }

        Scene scene = (Scene) o;

        return sceneId == scene.getSceneId();
    }

    /**
     * Recomputes on every call and stores the result in exactDuration, the value returned at the
     * end; several branches return early with a value that differs from the stored one.
     */
    public float getDuration(Template template) {
        if (subScenes != null) {
            exactDuration = 0;
            //noinspection ConstantConditions
            exactDuration = Observable.fromIterable(subScenes)
                    .map(subScene -> subScene.getDuration(template))
                    .defaultIfEmpty(0f)
                    .reduce((aFloat, aFloat2) -> aFloat + aFloat2)
                    .blockingGet();

        } else if (isImage || isBackground) {
            // Stills and colour backgrounds have no file to probe, so the configured duration is
            // used.
            exactDuration = duration;

        } else if (isDynamic) {
            // Dynamic scenes without a usable file count as 0 seconds toward any total.
            if (TextUtils.isEmpty(videoLocation)) {
                exactDuration = -1;
                return 0;
            }

            File file = new File(template.getDataFolder(), videoLocation);

            if (!file.exists()) {
                exactDuration = -1;

                return 0;
            }

            try {
                // Both offsets 0 means untrimmed, so the file itself is probed: 12345 ms gives
                // 12.345. getVideoStartAt throws when no entry of videos matches videoLocation;
                // the catch below then falls back to the configured duration.
                if (getVideoStartAt() == 0 && getVideoEndAt() == 0) {
                    exactDuration = (float) (ImageUtils.getDurationMillis(file.getPath(), false) / 1000d);
                } else {
                    // Offsets are in milliseconds, and the float division keeps fractions, e.g.
                    // start 1500 and end 4000 give 2.5.
                    exactDuration = (getVideoEndAt() - getVideoStartAt()) / 1000f;
                }
            } catch (Exception e) {
                exactDuration = duration;
            }

        } else {
            // A plain video scene without a file still reports its configured duration, while
            // exactDuration is marked -1.
            if (TextUtils.isEmpty(videoLocation)) {
                exactDuration = -1;
                return duration;
            }

            try {
                File file = new File(template.getDataFolder(), videoLocation);
                if (!file.exists()) {
                    exactDuration = -1;
                    // A missing audio overlay adds nothing, while a missing video keeps its
                    // configured slot.
                    return isAudioOverlay ? 0 : duration;
                }

                if (getVideoStartAt() == 0 && getVideoEndAt() == 0) {
                    exactDuration = (float) (ImageUtils.getDurationMillis(file.getPath(), isAudioOverlay) / 1000d);
                } else {
                    exactDuration = (getVideoEndAt() - getVideoStartAt()) / 1000f;
                }

            } catch (Exception e) {
                exactDuration = duration;
            }
        }

        return exactDuration;
    }

    /**
     * The configured length from the scene data, never measured from a file.
     */
    public float getExpectedDuration() {
        return duration;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    public String getOriginalImageLocation() {
        return originalImageLocation;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public String getOriginalSourceId() {
        return originalSourceId;
    }

    public String getOriginalVideoLocation() {
        return originalVideoLocation;
    }

    public Map<Orientation, String> getOriginalVideoLocations() {
        return originalVideoLocations;
    }

    public String getOriginalVideoUrl() {
        return originalVideoUrl;
    }
    public String getPlaceholderImageFilename() {
        return ImageUtils.getFileName(placeholderImage);
    }
    public String getPlaceholderImageUrl() {
        return placeholderImage;
    }
    public Map<Orientation, String> getPlaceholderImages() {
        return placeholderImages;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getSampleVideoFilename() {
        return ImageUtils.getFileName(sampleVideo);
    }

    public String getSampleVideoUrl() {
        return sampleVideo;
    }

    public long getSceneId() {
        return sceneId;
    }

    public OpenerCloserType getSceneType() {
        return sceneType;
    }

    public long getVideoEndAt() {
        // Kotlin's first throws NoSuchElementException when no entry's name equals videoLocation,
        // including when the list is empty; the same holds for getVideoStartAt and both setters.
        return CollectionsKt.first(videos, v -> v.getVideoLocation().equals(videoLocation)).getVideoEndAt();
    }

    public String getVideoLocation() {
        // This getter can add to the list: a scene with a location but no entries gets one
        // untrimmed entry (0, 0), so the offset lookups then find it.
        if (videoLocation != null && !videoLocation.isEmpty() && videos.isEmpty()) {
            videos.add(new Video(videoLocation, 0, 0));
        }

        return videoLocation;
    }

    public long getVideoStartAt() {
        return CollectionsKt.first(videos, v -> v.getVideoLocation().equals(videoLocation)).getVideoStartAt();
    }

    public List<Video> getVideos() {
        if (videoLocation != null && !videoLocation.isEmpty() && videos.isEmpty()) {
            videos.add(new Video(videoLocation, 0, 0));
        }

        return videos;
    }

    public boolean hasContent(Project project) {
        // A non-zero colour counts as content on its own; otherwise a name, a non-null project and
        // an existing file in its data folder are all needed.
        return backgroundColor != 0 || (!TextUtils.isEmpty(videoLocation) && project != null && new File(project.getDataFolder(), videoLocation).exists());
    }

    @Override
    public int hashCode() {
        // The same fold as Long.hashCode, consistent with equals: sceneId 0x100000005 gives 1 ^ 5
        // = 4.
        int result = (int) (sceneId ^ (sceneId >>> 32));

        return result;
    }

    public boolean isCompanyLogoEnabled() {
        return companyLogoEnabled;
    }

    public boolean isOptional() {
        // A null list and an empty list both give false.
        return subScenes != null && !subScenes.isEmpty();
    }

    public boolean isOriginalVideo() {
        // True when neither location is set or both name the same file; a null videoLocation with
        // original "a.mp4" gives false.
        return ((videoLocation == null && originalVideoLocation == null) || (videoLocation != null && videoLocation.equals(originalVideoLocation)));
    }

    /**
     * @return true if the scene is an image titled Standbild
     */
    public boolean isStandbild() {
        if (isImage && title != null && title.equals("Standbild")) {
            return true;
        }

        return false;
    }

    // force to-make exactDuration sum up of the subRanges
    public void onModifiedSubscenes() {

        // Only the location and both durations are reset; entries in videos are left as they are.
        videoLocation = null;
        persistedExactDuration = 0;
        exactDuration = -1;
    }

    public void setCompanyLogoEnabled(boolean isEnabled) {
        this.companyLogoEnabled = isEnabled;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
        // The local image file name comes from the URL, and both image locations start out equal.
        this.imageLocation = this.originalImageLocation = ImageUtils.getFileName(originalImageUrl);
    }

    public void setOriginalSourceId(String originalSourceId) {
        this.originalSourceId = originalSourceId;
    }

    public void setOriginalVideoLocations(Map<Orientation, String> originalVideoLocations) {
        this.originalVideoLocations = originalVideoLocations;
    }

    public void setOriginalVideoUrl(String originalVideoUrl) {
        this.originalVideoUrl = originalVideoUrl;
        // Both video locations take the file name derived from the URL; videos is not changed
        // here.
        this.videoLocation = this.originalVideoLocation = ImageUtils.getFileName(originalVideoUrl);
    }

    public void setPlaceholderImage(String placeholderImage) {
        this.placeholderImage = placeholderImage;
    }

    public void setPlaceholderImages(Map<Orientation, String> placeholderImages) {
        this.placeholderImages = placeholderImages;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setSampleVideo(String sampleVideo) {
        this.sampleVideo = sampleVideo;
    }

    public void setSceneId(long sceneId) {
        this.sceneId = sceneId;
    }

    public void setVideoEndAt(long videoEndAt) {
        // Mutates the matching entry in place, so the trim stays with that file name.
        CollectionsKt.first(videos, v -> v.getVideoLocation().equals(videoLocation)).setVideoEndAt(videoEndAt);
    }

    public void setVideoLocation(String videoLocation, Template template) {
        // Not an initialization call, so a non-null location is measured at once.
        setVideoLocation(videoLocation, template, false);
    }

    public void setVideoStartAt(long videoStartAt) {
        CollectionsKt.first(videos, v -> v.getVideoLocation().equals(videoLocation)).setVideoStartAt(videoStartAt);
    }

    public void setVideoLocation(String videoLocation, Template template, boolean duringInitialization) {
        // Clearing: the lambda sees the parameter, so only entries whose name equals the given
        // null or empty value are removed here; the current entry goes further down.
        if (videoLocation == null || videoLocation.isEmpty()) {
            if (this.videoLocation != null && !this.videoLocation.isEmpty()) {
                CollectionsKt.removeAll(videos, v -> v.getVideoLocation().equals(videoLocation));
            }
        } else {
            // A name already present keeps its trim and its place; a new one is added untrimmed at
            // the front.
            if (CollectionsKt.none(videos, v -> v.getVideoLocation().equals(videoLocation))) {
                if (videos.size() < 3) {
                    videos.add(0, new Video(videoLocation, 0L, 0L));
                } else {
                    // With three stored, the last (oldest) is dropped first: [c, b, a] plus d
                    // gives [d, c, b].
                    videos.remove(2); //only 3 videos are stored
                    videos.add(0, new Video(videoLocation, 0L, 0L));
                }
            }
        }

        // Clearing falls back to the next newest entry, else to originalVideoLocation: with videos
        // [b, a] and current b, the list becomes [a] and the location a.
        if ((videoLocation == null || videoLocation.isEmpty()) && this.videoLocation != null) {
            CollectionsKt.removeAll(videos, v -> v.getVideoLocation().equals(this.videoLocation));
            this.videoLocation = videos.size() > 0 ? videos.get(0).getVideoLocation() : originalVideoLocation;
        } else {
            this.videoLocation = videoLocation;
        }

        //updating video location means we have to recalculate the expected duration
        persistedExactDuration = 0;
        exactDuration = -1;

        // A null argument or an initialization call skips measuring; an empty string still reaches
        // getDuration, after the fallback above.
        if (videoLocation == null || duringInitialization) {
            return;
        }

        // The return value is discarded; only the exactDuration it stores is kept.
        getDuration(template);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Scene{");
        sb.append("sceneId=").append(sceneId);
        sb.append(", name='").append(name).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", isImage=").append(isImage);
        sb.append(", isBackground=").append(isBackground);
        if (isBackground) {
            // The colour is listed only for background scenes.
            sb.append(", backgroundColor=").append(backgroundColor);
        }
        sb.append(", isDynamic=").append(isDynamic);
        sb.append(", textOverlay=").append(sceneOverlay);
        sb.append(", subscenes= ").append(subScenes == null ? "NULL" : subScenes.size());
        if (subScenes != null) {
            sb.append("[");
            for (Scene scene : subScenes) {
                // Sub-scenes are listed by id and title only, so nested sub-scenes are not
                // expanded.
                sb.append(scene.getSceneId()).append(":").append(scene.title).append("; ");
            }
            sb.append("]");
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Leaves sceneId 0, the location fields null and the collections empty until initScene,
     * copyFrom or the setters fill them.
     */
    public Scene() {

    }

    /**
     * Copies the stored row field by field; persistedExactDuration, projectName and subScenes are
     * not set here and keep their defaults.
     */
    public Scene(SceneWithRelations sceneWithRelations) {
        sceneId = sceneWithRelations.getScene().getSceneId();
        companyLogoEnabled = sceneWithRelations.getScene().getCompanyLogoEnabled();
        projectId = sceneWithRelations.getScene().getProjectId();
        this.videoLocation = sceneWithRelations.getScene().getVideoLocation();
        // Each related video row becomes one trim entry, in the order the relation returns them.
        this.videos = CollectionsKt.map(sceneWithRelations.getVideos(), Video::new);
        this.originalVideoLocation = sceneWithRelations.getScene().getOriginalVideoLocation();
        this.originalVideoUrl = sceneWithRelations.getScene().getOriginalVideoUrl();
        this.name = sceneWithRelations.getScene().getName();
        this.title = sceneWithRelations.getScene().getTitle();
        this.description = sceneWithRelations.getScene().getDescription();
        this.duration = sceneWithRelations.getScene().getDuration();
        this.enableSound = sceneWithRelations.getScene().getEnableSound();
        this.placeholderImage = sceneWithRelations.getScene().getPlaceholderImage();
        this.sampleVideo = sceneWithRelations.getScene().getSampleVideo();
        this.isImage = sceneWithRelations.getScene().getIsImage();
        this.isBackground = sceneWithRelations.getScene().getIsBackground();
        this.backgroundColor = sceneWithRelations.getScene().getBackgroundColor();
        this.isAudioOverlay = sceneWithRelations.getScene().getIsAudioOverlay();
        this.isDynamic = sceneWithRelations.getScene().getIsDynamic();
        this.imageLocation = sceneWithRelations.getScene().getImageLocation();
        this.originalImageLocation = sceneWithRelations.getScene().getOriginalImageLocation();
        this.originalImageUrl = sceneWithRelations.getScene().getOriginalImageUrl();
        this.position = sceneWithRelations.getScene().getPosition();
        // Without a stored overlay, sceneOverlay stays null.
        if (sceneWithRelations.getSceneOverlay() != null) {
            this.sceneOverlay = new SceneOverlay(sceneWithRelations.getSceneOverlay());
        }
        this.originalSourceId = sceneWithRelations.getScene().getOriginalSourceId();
        this.sceneType = sceneWithRelations.getScene().getSceneType();
        // Rows become orientation-to-location pairs; if two rows share an orientation, Kotlin's
        // toMap keeps the last one.
        this.originalVideoLocations = MapsKt.toMap(CollectionsKt.map(sceneWithRelations.getOriginalVideoLocations(), ol -> new Pair<>(ol.getOrientation(), ol.getLocation())));
        this.placeholderImages = MapsKt.toMap(CollectionsKt.map(sceneWithRelations.getPlaceholderImages(), i -> new Pair<>(i.getOrientation(), i.getLocation())));
    }
}
