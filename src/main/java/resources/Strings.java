/*
 * String ids of the options sheets' texts as static constants, sorted alphabetically by field name
 * so the list lines up with the icons in Drawables. Most fields carry the name of their resource
 * unchanged; where a field points at a resource of another name, the field name is what callers
 * use. Prefix runs such as create, delete, move, scene and startUpload fall together because of
 * the sorting.
 */
package resources;

// Resource holder (the options sheets' texts): each field names the resource of the type its callers use.
public final class Strings {
    /**
     * Private constructor and final class: only the static fields are read.
     */
    private Strings() {
    }

    /**
     * Insert new texts at their sorted place, not at the end, so the prefix runs below stay
     * together.
     */
    public static final int actionUnavailable = blog.selmetec.android.R.string.actionUnavailable;
    public static final int cancel = blog.selmetec.android.R.string.cancel;
    public static final int chooseAction = blog.selmetec.android.R.string.chooseAction;
    public static final int close = blog.selmetec.android.R.string.close;
    public static final int confirm = blog.selmetec.android.R.string.confirm;
    /**
     * The create run holds a title, a description and one text for each thing that can be created
     * (event, folder, project); a new creatable kind adds its text here.
     */
    public static final int createDescription = blog.selmetec.android.R.string.createDescription;
    public static final int createEvent = blog.selmetec.android.R.string.createEvent;
    public static final int createFolder = blog.selmetec.android.R.string.createFolder;
    public static final int createProject = blog.selmetec.android.R.string.createProject;
    public static final int createTitle = blog.selmetec.android.R.string.createTitle;
    /**
     * The delete run covers the plain delete, a consent and a description text, and one text each
     * for folder, project, scene, scene content and video.
     */
    public static final int delete = blog.selmetec.android.R.string.delete;
    public static final int deleteConsent = blog.selmetec.android.R.string.deleteConsent;
    public static final int deleteDescription = blog.selmetec.android.R.string.deleteDescription;
    public static final int deleteFolder = blog.selmetec.android.R.string.deleteFolder;
    public static final int deleteProject = blog.selmetec.android.R.string.deleteProject;
    public static final int deleteScene = blog.selmetec.android.R.string.option_highlight; // the editor reads a scene sheet's delete under this id
    public static final int deleteSceneContent = blog.selmetec.android.R.string.deleteSceneContent;
    public static final int deleteVideo = blog.selmetec.android.R.string.deleteVideo;
    public static final int downloadVideo = blog.selmetec.android.R.string.downloadVideo;
    public static final int duplicate = blog.selmetec.android.R.string.duplicate;
    public static final int duplicateScene = blog.selmetec.android.R.string.duplicateScene;
    public static final int editForEvent = blog.selmetec.android.R.string.editForEvent;
    public static final int editScene = blog.selmetec.android.R.string.editScene;
    /**
     * Dialog texts come as Title plus Warning or Description pairs (error, in use, output format,
     * scene options, start upload); adding a dialog means adding both halves, each with its own
     * resource.
     */
    public static final int errorTitle = blog.selmetec.android.R.string.errorTitle;
    public static final int errorWarning = blog.selmetec.android.R.string.errorWarning;
    public static final int hidden = blog.selmetec.android.R.string.hidden;
    public static final int hideLogo = blog.selmetec.android.R.string.option_portrait;
    public static final int inUseTitle = blog.selmetec.android.R.string.inUseTitle;
    public static final int inUseWarning = blog.selmetec.android.R.string.inUseWarning;
    public static final int keep = blog.selmetec.android.R.string.keep;
    public static final int moveProject = blog.selmetec.android.R.string.moveProject;
    public static final int moveScene = blog.selmetec.android.R.string.moveScene;
    public static final int moveToEnd = blog.selmetec.android.R.string.moveToEnd;
    public static final int moveToStart = blog.selmetec.android.R.string.moveToStart;
    public static final int mute = blog.selmetec.android.R.string.option_expand;
    public static final int openerSettings = blog.selmetec.android.R.string.openerSettings;
    public static final int order = blog.selmetec.android.R.string.order;
    public static final int outputFormatDescription = blog.selmetec.android.R.string.outputFormatDescription;
    public static final int outputFormatTitle = blog.selmetec.android.R.string.outputFormatTitle;
    public static final int play = blog.selmetec.android.R.string.play;
    public static final int preview = blog.selmetec.android.R.string.preview;
    public static final int previewScene = blog.selmetec.android.R.string.previewScene;
    public static final int projectInfo = blog.selmetec.android.R.string.projectInfo;
    public static final int remove = blog.selmetec.android.R.string.remove;
    public static final int sceneActions = blog.selmetec.android.R.string.sceneActions;
    /**
     * The scene run of fields starting with scene also keeps its resource names unchanged, so the
     * field name is the resource name to look up.
     */
    public static final int sceneEditingDescription = blog.selmetec.android.R.string.sceneEditingDescription;
    public static final int sceneNumber = blog.selmetec.android.R.string.sceneNumber;
    public static final int sceneOptionsDescription = blog.selmetec.android.R.string.sceneOptionsDescription;
    public static final int sceneOptionsTitle = blog.selmetec.android.R.string.sceneOptionsTitle;
    public static final int sceneSettings = blog.selmetec.android.R.string.sceneSettings;
    public static final int showLogo = blog.selmetec.android.R.string.option_landscape;
    /**
     * startUpload is the one run with three parts: description, title and warning, each its own
     * resource.
     */
    public static final int startUploadDescription = blog.selmetec.android.R.string.startUploadDescription;
    public static final int startUploadTitle = blog.selmetec.android.R.string.startUploadTitle;
    public static final int startUploadWarning = blog.selmetec.android.R.string.startUploadWarning;
    public static final int unmute = blog.selmetec.android.R.string.option_collapse;
    public static final int uploadVideo = blog.selmetec.android.R.string.uploadVideo;
    public static final int visibility = blog.selmetec.android.R.string.visibility;
    public static final int visible = blog.selmetec.android.R.string.visible;
}
