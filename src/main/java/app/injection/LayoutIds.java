/*
 * Collects Android resource IDs for the app's screens under one holder. Most fields point at
 * integer resources that callers use by name as request codes, keys and tab indices; the rest
 * point at fragment layouts. Each field copies an ID from the generated R class, so a field holds
 * the resource's ID, not its integer value. Code that needs the number must resolve it through
 * Resources.getInteger. Several names share one resource, so their IDs compare equal.
 */
package app.injection;

// Resource holder: each field names the resource of the type its callers use.
public final class LayoutIds {
    /**
     * The private constructor stops anyone from creating an instance; only the static fields are
     * meant to be read.
     */
    private LayoutIds() {
    }

    public static final int teldeDexEditDialog = blog.selmetec.android.R.integer.teldeDexEditDialog;
    public static final int optionsDialog = blog.selmetec.android.R.integer.optionsDialog;
    public static final int sceneResult = blog.selmetec.android.R.integer.sceneResult;
    public static final int symbolOptions = blog.selmetec.android.R.integer.symbolOptions;
    public static final int teldeDexOptions = blog.selmetec.android.R.integer.teldeDexOptions;
    public static final int textOverlayOptions = blog.selmetec.android.R.integer.textOverlayOptions;
    public static final int sceneMediaRequestCode = blog.selmetec.android.R.integer.sceneMediaRequestCode;
    public static final int X = blog.selmetec.android.R.integer.X;
    // The disclaimer dialog's request (NavigateToDisclaimerConsumer opens it with disclaimerDialog).
    public static final int B = blog.selmetec.android.R.integer.disclaimerDialog;
    /**
     * SCENE_OPTIONS and bottomSheetOptions below point at different integer resources
     * (request_scene_options and scene_options_request_code), so their IDs differ and one cannot
     * stand in for the other.
     */
    public static final int SCENE_OPTIONS = blog.selmetec.android.R.integer.request_scene_options;
    public static final int ROLE_OPTIONS = blog.selmetec.android.R.integer.ROLE_OPTIONS;
    /**
     * importMediaRequestCode and optionsRequestKey name the same resource, so an ID compared
     * against one also matches the other.
     */
    public static final int importMediaRequestCode = blog.selmetec.android.R.integer.importMediaRequestCode;
    public static final int finishedRecordingRequestId = blog.selmetec.android.R.integer.finishedRecordingRequestId;
    public static final int camera_fragment = blog.selmetec.android.R.integer.camera_fragment;
    public static final int newProjectOptions = blog.selmetec.android.R.integer.newProjectRequestCode; // the sheet answers the new-project dialog
    public static final int A = blog.selmetec.android.R.integer.A;
    public static final int C = blog.selmetec.android.R.integer.C;
    public static final int disclaimerDialog = blog.selmetec.android.R.integer.disclaimerDialog;
    public static final int bottomSheetOptions = blog.selmetec.android.R.integer.scene_options_request_code;
    public static final int K = blog.selmetec.android.R.integer.K;
    /**
     * This is a layout ID, which is inflated; it is not resolved with getInteger like the integer
     * entries around it.
     */
    public static final int magicLink = blog.selmetec.android.R.layout.fragment_magic_link;
    public static final int magicLinkSent = blog.selmetec.android.R.layout.fragment_magic_link_sent;
    public static final int login = blog.selmetec.android.R.layout.fragment_login;
    public static final int mainLayout = blog.selmetec.android.R.layout.fragment_main_v2;
    public static final int project_settings_fragment = blog.selmetec.android.R.layout.fragment_project_settings;
    public static final int ITEM_CLICK = blog.selmetec.android.R.integer.ITEM_CLICK;
    public static final int ITEM_DELETE = blog.selmetec.android.R.integer.ITEM_DELETE;
    public static final int resetRequest = blog.selmetec.android.R.integer.resetRequest;
    public static final int permissionRequest = blog.selmetec.android.R.integer.permissionRequest;
    public static final int importMedia = blog.selmetec.android.R.layout.fragment_import_media;
    /**
     * The three tab-index entries are integer resources too, so the position comes from resolving
     * the ID, not from the field itself.
     */
    public static final int state_tab_index = blog.selmetec.android.R.integer.state_tab_index;
    public static final int fragment_tab_index = blog.selmetec.android.R.integer.fragment_tab_index;
    public static final int videos_tab_index = blog.selmetec.android.R.integer.videos_tab_index;
    public static final int fragmentTemplates = blog.selmetec.android.R.layout.fragment_templates;
    public static final int fragmentSettings = blog.selmetec.android.R.layout.fragment_settings;
    public static final int dialogRequestCode = blog.selmetec.android.R.integer.dialogRequestCode;
    public static final int filterRequestCode = blog.selmetec.android.R.integer.filterRequestCode;
    /**
     * This is the same resource as newProjectOptions above, so the two fields hold equal IDs.
     */
    public static final int newProjectRequestCode = blog.selmetec.android.R.integer.newProjectRequestCode;
    public static final int fragment_overlay = blog.selmetec.android.R.layout.fragment_overlay;
    public static final int recovery = blog.selmetec.android.R.layout.fragment_recovery;
    public static final int OPTION = blog.selmetec.android.R.integer.OPTION;
    public static final int optionsRequestKey = blog.selmetec.android.R.integer.importMediaRequestCode;
}
