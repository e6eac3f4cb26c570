/*
 * Holds one video project's settings and its scenes. Template's plist parser fills it field by
 * field through the empty constructor, while the record constructor copies a stored ProjectRecord
 * and splits its scenes by type into sceneList, consents, opener and closer. Template reads
 * sceneList, opener and closer to total durations and count scenes, and it builds the project
 * folder path from ProjectLocation. Private fields are reached only through accessors, and
 * getOrientation substitutes LANDSCAPE when nothing is set.
 */
package blog.storybox.android.model;

import blog.storybox.android.data.sources.room.entities.project.ProjectRecord;
import blog.storybox.android.data.sources.room.entities.scene.OpenerCloserType;
import blog.storybox.android.data.sources.room.entities.scene.SceneWithRelations;
import blog.storybox.android.domain.entities.Orientation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * A video project's settings and scenes. Opener, closer and consent scenes are kept apart from
 * sceneList.
 */
public class VideoProject implements Serializable {

    /**
     * Default volumes as fractions, where 1.0 is full level.
     */
    public static final float DEFAULT_BACKGROUND_VOLUME_FLOAT = 0.5f;

    public static final float DEFAULT_SCENE_VOLUME_FLOAT = 1.0f;

    public static final float DEFAULT_VOICE_OVERLAY_VOLUME_FLOAT = 1.0f;

    public String createDate;

    /**
     * Boxed so it can be null; the plist parser never sets it, and only the record constructor
     * copies a value.
     */
    public Boolean isTemplate;

    public String name;

    /**
     * Used as the folder name under the projects directory (see Template.getProjectDirectory).
     */
    public String ProjectLocation;

    public String projectDescription;

    /**
     * From the plist this is null when "sceneList" is absent; from a record it is never null.
     * Template.getExactTotalDuration sums these scenes' durations and getSceneCount counts their
     * leaf scenes.
     */
    public List<Scene> sceneList;

    /**
     * Opener and closer are not set by the plist parser, so they stay null there;
     * Template.getExactTotalDuration adds their durations only when they are non-null.
     */
    private Scene opener;

    private Scene closer;

    /**
     * Filled from the plist's "backgroundSound" dictionary, while the record constructor fills
     * selectedBackgroundSound instead.
     */
    public BackgroundSound backgroundSound;

    public List<BackgroundSound> availableBackgroundSounds;

    /**
     * A list despite the singular name, from the plist's "imageOverlay" array or the record's
     * overlays.
     */
    public List<ImageOverlay> imageOverlay;

    public Integer backgroundSoundVolume;

    public String latestProcessedVideo;

    public BackgroundSound selectedBackgroundSound;

    public Integer audioOverlayVolume;

    public String audioOverlayLocation;

    public String audioPreviewLocation;

    public String videoPreviewLocation;

    public boolean audioOverlayEnabled;

    public Integer audioSceneVolume;

    /**
     * Copied from the record and never set by the plist parser; Template.getExactTotalDuration
     * computes its total from the scenes rather than reading this field.
     */
    public float duration;

    /**
     * Not filled by the record constructor, so it stays 0 there.
     */
    public float durationWithoutClosers;

    public String logoLocation;

    /**
     * Null means unset. getOrientation reports it as LANDSCAPE.
     */
    private Orientation orientation = null;

    private String username;

    private String deviceId;

    private String language;

    private String disclaimerAttribute;

    private String disclaimerText;

    /**
     * Starts as an empty list, so getConsents returns null only after setConsents(null).
     */
    private List<Scene> consents = new ArrayList<>();

    /**
     * Null for projects built from the plist; set from the stored project's id by the record
     * constructor.
     */
    public Long projectId;

    /**
     * Used by Template.parseVideoProject, which then assigns the public fields directly.
     */
    public VideoProject() {  }

    /**
     * Copies a stored project record. backgroundSound is not set here and stays null.
     */
    public VideoProject(final ProjectRecord projectRecord) {

        // Every project-level value below is read through projectRecord.getProject(), which is
        // fetched again for each field.
        projectId = projectRecord.getProject().getId();
        createDate = projectRecord.getProject().getCreateDate();
        isTemplate = projectRecord.getProject().isTemplate();
        name = projectRecord.getProject().getName();
        ProjectLocation = projectRecord.getProject().getProjectLocation();
        projectDescription = projectRecord.getProject().getProjectDescription();

        // Scenes are split by type. groupBy keeps the record order inside each group, so scenes
        // and consents keep their stored order.
        final Map<OpenerCloserType, List<SceneWithRelations>> grouped = CollectionsKt.groupBy(projectRecord.getScenes(), sceneWithRelations -> sceneWithRelations.getScene().getType());
        // A type with no scenes gives an empty list, never null.
        sceneList = CollectionsKt.map(
                grouped.get(OpenerCloserType.SCENE) == null ? new ArrayList<>(): grouped.get(OpenerCloserType.SCENE),
                Scene::new
        );
        // Replaces the initial empty list; groupBy only creates keys that have scenes, so the
        // fallback gives an empty list when there are no consents.
        consents = CollectionsKt.map(
                grouped.get(OpenerCloserType.CONSENT) == null ? new ArrayList<>(): grouped.get(OpenerCloserType.CONSENT),
                Scene::new
        );
        // Only the first opener and the first closer are used. Any extra ones are dropped, and a
        // missing type gives null.
        opener = grouped.get(OpenerCloserType.OPENER) != null ? new Scene(grouped.get(OpenerCloserType.OPENER).get(0)): null;
        // get(0) cannot fail, because groupBy only adds a key once a scene maps to it. With two
        // OPENER scenes in the record, opener is the one stored first.
        closer = grouped.get(OpenerCloserType.CLOSER) != null ? new Scene(grouped.get(OpenerCloserType.CLOSER).get(0)): null;

        // Left null when the record has no selected sound.
        if (projectRecord.getSelectedBackgroundSound() != null) {
            selectedBackgroundSound = new BackgroundSound(projectRecord.getSelectedBackgroundSound());
        }

        // Mapped straight from the record lists with no null fallback, unlike the scene groups
        // above.
        availableBackgroundSounds = CollectionsKt.map(
                projectRecord.getAvailableBackgroundSounds(),
                BackgroundSound::new
        );
        imageOverlay = CollectionsKt.map(
                projectRecord.getImageOverlays(),
                ImageOverlay::new
        );
        backgroundSoundVolume = projectRecord.getProject().getBackgroundSoundVolume();
        latestProcessedVideo = projectRecord.getProject().getLatestProcessedVideo();
        audioOverlayVolume = projectRecord.getProject().getAudioOverlayVolume();
        audioOverlayLocation = projectRecord.getProject().getAudioOverlayLocation();
        audioPreviewLocation = projectRecord.getProject().getAudioPreviewLocation();
        videoPreviewLocation = projectRecord.getProject().getVideoPreviewLocation();
        audioOverlayEnabled = projectRecord.getProject().getAudioOverlayEnabled();
        audioSceneVolume = projectRecord.getProject().getAudioSceneVolume();
        logoLocation = projectRecord.getProject().getLogoLocation();
        duration = projectRecord.getProject().getDuration();
        // Copied as stored and may be null; getOrientation then reports LANDSCAPE.
        orientation = projectRecord.getProject().getOrientation();

        disclaimerAttribute = projectRecord.getProject().getDisclaimerAttribute();
        disclaimerText = projectRecord.getProject().getDisclaimerText();

        deviceId = projectRecord.getProject().getDeviceId();
        username = projectRecord.getProject().getUsername();
        language = projectRecord.getProject().getLanguage();
    }

    @Override
    public String toString() {
        // Prints the raw orientation field, so an unset orientation shows null here although
        // getOrientation returns LANDSCAPE. Opener, closer, username, deviceId, language and the
        // disclaimer fields are not included.
        return "VideoProject{" +
                "createDate='" + createDate + '\'' +
                ", isTemplate='" + isTemplate + '\'' +
                ", name='" + name + '\'' +
                ", ProjectLocation='" + ProjectLocation + '\'' +
                ", projectDescription='" + projectDescription + '\'' +
                ", sceneList=" + sceneList +
                ", backgroundSound=" + backgroundSound +
                ", availableBackgroundSounds=" + availableBackgroundSounds +
                ", imageOverlay=" + imageOverlay +
                ", backgroundSoundVolume=" + backgroundSoundVolume +
                ", latestProcessedVideo='" + latestProcessedVideo + '\'' +
                ", selectedBackgroundSound=" + selectedBackgroundSound +
                ", audioOverlayVolume=" + audioOverlayVolume +
                ", audioOverlayLocation='" + audioOverlayLocation + '\'' +
                ", videoPreviewLocation='" + videoPreviewLocation + '\'' +
                ", audioPreviewLocation='" + audioPreviewLocation + '\'' +
                ", audioOverlayEnabled=" + audioOverlayEnabled +
                ", audioSceneVolume=" + audioSceneVolume +
                ", duration=" + duration +
                ", durationWithoutClosers=" + durationWithoutClosers +
                ", logoLocation=" + logoLocation +
                ", orientation='" + (orientation == null ? null : orientation.name()) + '\'' +
                ", consents=" + consents +
                '}';
    }

    /**
     * Never returns null; an unset orientation reads as LANDSCAPE.
     */
    public Orientation getOrientation() {
        if (orientation == null) {
            return Orientation.LANDSCAPE;
        } else {
            return orientation;
        }
    }

    /**
     * Passing null returns the project to unset, which getOrientation reads as LANDSCAPE.
     */
    public void setOrientation(final Orientation orientation) {
        this.orientation = orientation;
    }

    public Scene getOpener() {
        return opener;
    }

    public void setOpener(final Scene opener) {
        this.opener = opener;
    }

    public Scene getCloser() {
        return closer;
    }

    public void setCloser(final Scene closer) {
        this.closer = closer;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    public String getDisclaimerAttribute() {
        return disclaimerAttribute;
    }

    public void setDisclaimerAttribute(final String disclaimerAttribute) {
        this.disclaimerAttribute = disclaimerAttribute;
    }

    public String getDisclaimerText() {
        return disclaimerText;
    }

    public void setDisclaimerText(final String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this project.
     */
    public List<Scene> getConsents() {
        return consents;
    }

    /**
     * Null is accepted, and getConsents then returns null.
     */
    public void setConsents(final List<Scene> consents) {
        this.consents = consents;
    }

}
