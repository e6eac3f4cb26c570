/*
 * Turns a plist file of template definitions into Template objects, each with a name and a
 * VideoProject built from nested dictionaries of scenes, sounds and image overlays. Parsing runs
 * from parseTemplates through parseTemplate and parseVideoProject down to parseScene, which calls
 * itself for sub-scenes, and to small parsers for sounds, overlays and orientation-to-URL maps.
 * The parsed list is kept in static fields and is shared by all callers; it is parsed again only
 * when the file's modification time is newer than the one last read. Instance methods place
 * per-project folders under the projects directory, named after the project's location, and create
 * them on first use. They also add up durations and leaf-scene counts over the scene tree with
 * blocking RxJava streams. A second constructor builds a Template from a TemplateRecord instead of
 * the plist.
 */
package blog.storybox.android.model;

import android.util.Pair;

import blog.storybox.android.Application;
import blog.storybox.android.data.sources.room.entities.template.TemplateRecord;
import blog.storybox.android.domain.entities.Orientation;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.List;

import timber.log.Timber;

public class Template implements Serializable {

    private static final boolean VERBOSE = false;

    /**
     * List that parseTemplates returns; null until the first successful parse, then replaced as a
     * whole each time the file is parsed again.
     */
    private static List<Template> cachedTemplates;

    /**
     * Starts at 0, and File.lastModified returns 0 for a missing file, so a missing plist is never
     * parsed and the cached list (null before any parse) is returned instead.
     */
    private static long previousLastModified;

    public String templateName;

    public VideoProject videoProject;

    public Template() {
    }

    /**
     * Depth-first search that checks a scene before its sub-scenes and returns the first match, or
     * null when no scene in the tree has the id.
     */
    private Scene findScene(final Scene scene, final long sceneId) {
        if (scene.getSceneId() == sceneId) {
            return scene;
        }
        if (scene.subScenes != null) {
            for (final Scene subScene: scene.subScenes) {
                final Scene result = findScene(subScene, sceneId);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * mkdirs also creates any missing parents, including the project directory itself. The File is
     * returned whether or not the directory exists afterwards.
     */
    public File getDataFolder() {
        final File dataFolder = new File(getProjectDirectory(), "data/");
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
        }
        return dataFolder;
    }

    /**
     * Adds the top-level scenes' durations, then the closer's and the opener's; sub-scenes are not
     * visited here. For example, scenes of 3.0 and 2.5 with a 1.0 closer give 6.5. An exception is
     * swallowed and returns whatever was added before it, so a failure in the scene sum gives 0.
     */
    public float getExactTotalDuration() {

        System.currentTimeMillis();

        float total = 0;

        try {
            if (videoProject != null) {
                // The size check is needed because reduce without a seed gives no value on an
                // empty list, and unboxing that null into a float would throw.
                if (videoProject.sceneList != null && videoProject.sceneList.size() > 0) {
                    total = Observable.fromIterable(videoProject.sceneList)
                            .map(scene -> scene.getDuration(this))
                            .reduce((a, b) -> a + b)
                            .blockingGet();
                }
                if (videoProject.getCloser() != null) {
                    total += videoProject.getCloser().getDuration(this);
                }
                if (videoProject.getOpener() != null) {
                    total += videoProject.getOpener().getDuration(this);
                }
            }
        } catch (final Exception ignored) {}

        System.currentTimeMillis();

        return total;
    }

    /**
     * Matches the text ignoring case. Every value other than SQUARE or PORTRAIT, including
     * misspellings, becomes LANDSCAPE.
     */
    private static Orientation getOrientation(NSString orientation) {
        if (orientation.getContent().toUpperCase().equals("SQUARE")) {
            return Orientation.SQUARE;
        } else if (orientation.getContent().equalsIgnoreCase("PORTRAIT")) {
            return Orientation.PORTRAIT;
        } else {
            return Orientation.LANDSCAPE;
        }
    }

    /**
     * Counts leaf scenes. A null scene counts 0, and a scene whose subScenes is null counts 1. A
     * scene with an empty sub-scene list counts 0, so a scene with two sub-scenes, one a leaf and
     * one holding three leaves, counts 1 + 3 = 4.
     */
    private int getSubSceneCount(Scene scene) {
        if (scene == null) {
            return 0;
        }

        if (scene.subScenes == null) {
            return 1;
        }

        // defaultIfEmpty supplies a 0 for an empty list; without it the seedless reduce would
        // yield nothing, and unboxing the null result would throw.
        return Observable.fromIterable(scene.subScenes)
                .map(this::getSubSceneCount).defaultIfEmpty(0)
                .reduce(Integer::sum).blockingGet();
    }

    public File getMusicFolder() {
        final File musicFolder = new File(getProjectDirectory(), "music/");
        if (!musicFolder.exists()) {
            musicFolder.mkdirs();
        }
        return musicFolder;
    }

    /**
     * Each missing key gives a null name or location, or a startTime of 0. A key holding a
     * different plist type throws a ClassCastException.
     */
    private static BackgroundSound parseBackgroundSound(NSDictionary nsBackgroundSound) {
        BackgroundSound rs = new BackgroundSound();
        rs.name = nsBackgroundSound.containsKey("name") ? ((NSString) nsBackgroundSound.get("name")).getContent() : null;
        rs.setSongLocation(nsBackgroundSound.containsKey("songLocation") ? ((NSString) nsBackgroundSound.get("songLocation")).getContent() : null);
        rs.startTime = nsBackgroundSound.containsKey("startTime") ? ((NSNumber) nsBackgroundSound.get("startTime")).longValue() : 0;
        return rs;
    }

    private static ImageOverlay parseImageOverlay(NSDictionary nsImageOverlay) {
        ImageOverlay rs = new ImageOverlay();
        // The overlay's name comes from the title key, and the duration defaults to 0 when absent.
        rs.duration = nsImageOverlay.containsKey("duration") ? ((NSNumber) nsImageOverlay.get("duration")).floatValue() : 0f;
        rs.setImageLocation(nsImageOverlay.containsKey("imageLocation") ? ((NSString) nsImageOverlay.get("imageLocation")).getContent() : null);
        rs.name = nsImageOverlay.containsKey("title") ? ((NSString) nsImageOverlay.get("title")).getContent() : null;
        rs.position = nsImageOverlay.containsKey("position") ? ((NSString) nsImageOverlay.get("position")).getContent() : null;
        rs.startTime = nsImageOverlay.containsKey("startTime") ? ((NSNumber) nsImageOverlay.get("startTime")).longValue() : 0;
        return rs;
    }

    public File getPlaceholderImageFolder() {
        final File placeholderImageFolder = new File(getProjectDirectory(), "placeholders/");
        if (!placeholderImageFolder.exists()) {
            placeholderImageFolder.mkdirs();
        }
        return placeholderImageFolder;
    }

    /**
     * Unlike the other parsers, this one treats neither key as optional; each entry must have both
     * an orientation and a url string.
     */
    private static Pair<Orientation, String> parseLocations(NSDictionary nsdict) {
        return Pair.create(
                getOrientation((NSString) nsdict.get("orientation")),
                ((NSString) nsdict.get("url")).getContent()
        );
    }

    /**
     * Copies optional scene keys with null, 0 or false defaults. The title key fills both name and
     * title, and nested arrays are converted by blocking streams.
     */
    private static Scene parseScene(NSDictionary nsScene) {
        Scene rs = new Scene();
        rs.setOriginalImageUrl(nsScene.containsKey("imageLocation") ? ((NSString) nsScene.get("imageLocation")).getContent() : null);
        rs.setOriginalVideoUrl(nsScene.containsKey("videoLocation") ? ((NSString) nsScene.get("videoLocation")).getContent() : null);
        rs.description = nsScene.containsKey("description") ? ((NSString) nsScene.get("description")).getContent() : null;
        rs.duration = nsScene.containsKey("duration") ? ((NSNumber) nsScene.get("duration")).floatValue() : 0f;
        rs.enableSound = nsScene.containsKey("enableSound") && ((NSNumber) nsScene.get("enableSound")).boolValue();
        rs.setCompanyLogoEnabled(nsScene.containsKey("companyLogoEnabled") && ((NSNumber) nsScene.get("companyLogoEnabled")).boolValue());
        rs.isImage = nsScene.containsKey("isImage") && ((NSNumber) nsScene.get("isImage")).boolValue();
        rs.isBackground = nsScene.containsKey("isBackground") && ((NSNumber) nsScene.get("isBackground")).boolValue();
        rs.name = nsScene.containsKey("title") ? ((NSString) nsScene.get("title")).getContent() : null;
        rs.setPlaceholderImage(nsScene.containsKey("placeholderImage") ? ((NSString) nsScene.get("placeholderImage")).getContent() : null);
        rs.setSampleVideo(nsScene.containsKey("sampleVideo") ? ((NSString) nsScene.get("sampleVideo")).getContent() : null);
        rs.title = nsScene.containsKey("title") ? ((NSString) nsScene.get("title")).getContent() : null;
        // An absent key leaves subScenes null, which getSubSceneCount counts as one leaf, while an
        // empty array gives an empty list that counts 0.
        rs.subScenes = nsScene.get("subScenes") != null
                ? Single.just(nsScene.get("subScenes")).cast(NSArray.class)
                        .map(NSArray::getArray).flatMapObservable(Observable::fromArray).cast(NSDictionary.class)
                        .map(Template::parseScene).toList().blockingGet()
                : null;
        // Builds an orientation-to-URL map; toMap keeps the last URL when two entries share an
        // orientation. Errors are logged through Timber and then thrown again by blockingGet.
        rs.setOriginalVideoLocations(nsScene.containsKey("videoLocations")
                ? Single.just(nsScene.get("videoLocations")).cast(NSArray.class)
                        .map(NSArray::getArray).flatMapObservable(Observable::fromArray).cast(NSDictionary.class)
                        .map(Template::parseLocations).toMap(pair -> pair.first, pair -> pair.second)
                        .doOnError(error -> Timber.e(error)).blockingGet()
                : null);
        rs.setPlaceholderImages(nsScene.containsKey("placeholderImages")
                ? Single.just(nsScene.get("placeholderImages")).cast(NSArray.class)
                        .map(NSArray::getArray).flatMapObservable(Observable::fromArray).cast(NSDictionary.class)
                        .map(Template::parseLocations).toMap(pair -> pair.first, pair -> pair.second)
                        .doOnError(error -> Timber.e(error)).blockingGet()
                : null);
        return rs;
    }

    public File getPreviewFolder(){
        File previewDirectory = new File(getProjectDirectory(), "preview/");
        if (!previewDirectory.exists()) {
            previewDirectory.mkdirs();
        }
        return previewDirectory;
    }

    /**
     * Needs videoProject to be set; a null ProjectLocation turns into the path segment "null/"
     * through string concatenation.
     */
    public File getProjectDirectory() {
        return new File(Application.Keys.projectsDirectory, videoProject.ProjectLocation + "/");
    }

    public File getProjectFile() {
        return new File(getProjectDirectory(), "project.json");
    }

    /**
     * Sums the leaf counts of the top-level scenes; for example, scenes counting 1 and 4 give 5.
     * The seeded reduce returns 0 for an empty list, and a missing project or list also gives 0.
     */
    public int getSceneCount() {
        if (videoProject != null && videoProject.sceneList != null) {
            return (Integer) Observable.fromIterable(videoProject.sceneList)
                    .map(this::getSubSceneCount)
                    .reduce(0, Integer::sum)
                    .blockingGet();
        }
        return 0;
    }

    /**
     * The videoProject key is required, because parseVideoProject calls methods on the dictionary
     * it is given.
     */
    private static Template parseTemplate(final NSDictionary nsTemplate) {

        System.currentTimeMillis();

        Template template = new Template();
        template.templateName = nsTemplate.containsKey("templateName") ? ((NSString) nsTemplate.get("templateName")).getContent() : null;
        template.videoProject = parseVideoProject((NSDictionary) nsTemplate.get("videoProject"));

        System.currentTimeMillis();

        return template;
    }

    /**
     * Reads templateStructure.plist from the resource directory. Its root must be an array of
     * dictionaries, or the casts fail. A failure while parsing is thrown from blockingGet, which
     * wraps checked exceptions in a RuntimeException.
     */
    public static List<Template> parseTemplates() throws FileNotFoundException {

        System.currentTimeMillis();

        final File templateFile = new File(Application.Keys.resourceDirectory, "templateStructure.plist");
        final long lastModified = templateFile.lastModified();
        // The comparison is strict: a timestamp equal to the last one read reuses the cache, so
        // two calls with an unchanged file parse it once.
        if (lastModified > previousLastModified) {
            List<Template> templates = Single.fromCallable(() -> PropertyListParser.parse(templateFile))
                    .cast(NSArray.class).map(NSArray::getArray).flatMapObservable(Observable::fromArray)
                    .cast(NSDictionary.class).map(Template::parseTemplate).toList().blockingGet();
            // The timestamp and cache are set only after a successful parse, so after a failure
            // the next call tries again.
            previousLastModified = lastModified;
            cachedTemplates = templates;
        }

        System.currentTimeMillis();

        return cachedTemplates;
    }

    /**
     * Missing lists stay null, which getSceneCount reads as 0 scenes and getExactTotalDuration
     * skips. backgroundSound is one dictionary, while imageOverlay and availableBackgroundSounds
     * are arrays. The projectLocation value decides the folder used by getProjectDirectory.
     */
    private static VideoProject parseVideoProject(NSDictionary nsVideoProject) {
        VideoProject videoProject = new VideoProject();
        videoProject.createDate = nsVideoProject.containsKey("createDate") ? ((NSString) nsVideoProject.get("createDate")).getContent() : null;
        videoProject.name = nsVideoProject.containsKey("title") ? ((NSString) nsVideoProject.get("title")).getContent() : null;
        videoProject.projectDescription = nsVideoProject.containsKey("projectDescription") ? ((NSString) nsVideoProject.get("projectDescription")).getContent() : null;
        videoProject.ProjectLocation = nsVideoProject.containsKey("projectLocation") ? ((NSString) nsVideoProject.get("projectLocation")).getContent() : null;
        videoProject.sceneList = nsVideoProject.get("sceneList") != null
                ? Single.just(nsVideoProject.get("sceneList")).cast(NSArray.class)
                        .map(NSArray::getArray).flatMapObservable(Observable::fromArray).cast(NSDictionary.class)
                        .map(Template::parseScene).toList().blockingGet()
                : null;
        videoProject.backgroundSound = nsVideoProject.get("backgroundSound") != null
                ? Single.just(nsVideoProject.get("backgroundSound")).cast(NSDictionary.class)
                        .map(Template::parseBackgroundSound).blockingGet()
                : null;
        videoProject.imageOverlay = nsVideoProject.get("imageOverlay") != null
                ? Single.just(nsVideoProject.get("imageOverlay")).cast(NSArray.class)
                        .map(NSArray::getArray).flatMapObservable(Observable::fromArray).cast(NSDictionary.class)
                        .map(Template::parseImageOverlay).toList().blockingGet()
                : null;
        videoProject.availableBackgroundSounds = nsVideoProject.get("availableBackgroundSounds") != null
                ? Single.just(nsVideoProject.get("availableBackgroundSounds")).cast(NSArray.class)
                        .map(NSArray::getArray).flatMapObservable(Observable::fromArray).cast(NSDictionary.class)
                        .map(Template::parseBackgroundSound).toList().blockingGet()
                : null;
        return videoProject;
    }

    public File getWatermarkFolder() {
        final File watermarkFolder = new File(getProjectDirectory(), "watermarks/");
        if (!watermarkFolder.exists()) {
            watermarkFolder.mkdirs();
        }
        return watermarkFolder;
    }

    /**
     * Takes the name from the record's template and builds the project through VideoProject's
     * record constructor, so no plist parsing happens here.
     */
    public Template(final TemplateRecord templateRecord) {
        templateName = templateRecord.getTemplate().getName();
        videoProject = new VideoProject(templateRecord.getProject());
    }

}
