/*
 * Copies Android resource ids from the app's generated R class into public static final int
 * fields, grouped in nested holder classes so other packages can refer to them by these names. No
 * field looks anything up: each only holds an id, and callers resolve it through Android's
 * Resources, inflater or view APIs. Group names do not always match the resource kind inside, so
 * the R subclass on each line, not the group name, tells which getter applies. Every class here
 * has a private constructor and no instances.
 */
package app.injection;

// Resource holder: each field names the resource of the type its callers use.
public final class AppResources {
    private AppResources() {
    }

    /**
     * The top level mixes drawable, string and integer ids; the four item backgrounds point at
     * four separate drawable files, so editing one leaves the other three unchanged.
     */
    public static final int firstItemBackground = blog.selmetec.android.R.drawable.first_item_background;
    public static final int singleItemBackground = blog.selmetec.android.R.drawable.single_item_background;
    public static final int lastItemBackground = blog.selmetec.android.R.drawable.last_item_background;
    public static final int middleItemBackground = blog.selmetec.android.R.drawable.middle_item_background;
    public static final int noVideoPlayerMessage = blog.selmetec.android.R.string.noVideoPlayerMessage;
    /**
     * CAMERA, CONSENT_OPTIONS and SCENE_OPTIONS hold ids of R.integer resources, not the integers
     * those resources define; the defined number comes from Resources.getInteger, while comparing
     * against these fields directly compares resource ids.
     */
    public static final int CAMERA = blog.selmetec.android.R.integer.CAMERA;
    public static final int CONSENT_OPTIONS = blog.selmetec.android.R.integer.CONSENT_OPTIONS;
    /**
     * Reads the same R.integer.SCENE_OPTIONS as BottomSheetDestinations.SCENE_OPTIONS, so the two
     * fields are always equal, and renaming or removing that resource breaks both.
     */
    public static final int SCENE_OPTIONS = blog.selmetec.android.R.integer.SCENE_OPTIONS;
    /**
     * A string resource id; getString resolves it at run time, so the message follows the device
     * locale.
     */
    public static final int forgotPasswordErrorMessage = blog.selmetec.android.R.string.forgotPasswordErrorMessage;

    /**
     * Every field in this group is an R.integer id, so like the top-level integers it holds an id,
     * not the value the resource defines.
     */
    public static final class BottomSheetDestinations {
        private BottomSheetDestinations() {
        }

        /**
         * Reads R.integer.PROJECT_OPTIONS, a different resource from LayoutIds.projectOptions,
         * which reads project_request_code; resource ids are unique per resource, so the two
         * fields never hold the same number.
         */
        public static final int PROJECT_OPTIONS = blog.selmetec.android.R.integer.PROJECT_OPTIONS;
        public static final int SCENE_OPTIONS = blog.selmetec.android.R.integer.SCENE_OPTIONS;
        /** The pre-render check's notice that the voice-over no longer fits (OptionsClickHandler). */
        public static final int OPTIONS = blog.selmetec.android.R.integer.options_request_code;
    }

    /**
     * Two enabled/disabled pairs, a downloading and an uploading icon, and three status
     * backgrounds; each field points at its own drawable file.
     */
    public static final class DrawableResourceIds {
        private DrawableResourceIds() {
        }

        public static final int staticEnabled = blog.selmetec.android.R.drawable.static_enabled;
        public static final int staticDisabled = blog.selmetec.android.R.drawable.static_disabled;
        public static final int dynamicDisabled = blog.selmetec.android.R.drawable.dynamic_disabled;
        public static final int dynamicEnabled = blog.selmetec.android.R.drawable.dynamic_enabled;
        public static final int ic_downloading = blog.selmetec.android.R.drawable.ic_downloading;
        public static final int ic_uploading = blog.selmetec.android.R.drawable.ic_uploading;
        public static final int bg_status_rejected = blog.selmetec.android.R.drawable.bg_status_rejected;
        public static final int bg_status_pending = blog.selmetec.android.R.drawable.bg_status_pending;
        public static final int bg_status_approved = blog.selmetec.android.R.drawable.bg_status_approved;
    }

    /**
     * recordStart and recordStop are two separate drawables; nothing here ties them together, so
     * switching between them is left to the code that shows them.
     */
    public static final class Drawables {
        private Drawables() {
        }

        public static final int thumbnailBackground = blog.selmetec.android.R.drawable.thumbnail_background;
        public static final int emptyBackground = blog.selmetec.android.R.drawable.empty_background;
        public static final int recordStop = blog.selmetec.android.R.drawable.record_stop;
        public static final int recordStart = blog.selmetec.android.R.drawable.record_start;
    }

    /**
     * Despite the group name, every field here is an R.integer id, not a layout; several field
     * names differ from their resource names, so trace uses by the R name on the right.
     */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int selectMusicRequest = blog.selmetec.android.R.integer.selectMusicRequest;
        public static final int resolutionOptionsRequest = blog.selmetec.android.R.integer.resolutionOptionsRequest;
        public static final int deleteOptionsRequest = blog.selmetec.android.R.integer.deleteOptionsRequest;
        /**
         * itemIndex reads gallery_request_code, so searching the resources for the field name
         * finds nothing.
         */
        public static final int itemIndex = blog.selmetec.android.R.integer.gallery_request_code;
        public static final int inputBottomSheet = blog.selmetec.android.R.integer.inputBottomSheet;
        // The pre-render check reads the answers of the screens it opens: the project-name sheet and the disclaimer.
        public static final int renameProject = blog.selmetec.android.R.integer.projectNameInput;
        public static final int reloadProject = blog.selmetec.android.R.integer.disclaimerDialog;
        // The project sheet is answered under the code the editor's getExitRequests reads.
        public static final int projectOptions = blog.selmetec.android.R.integer.project_request_code;
        public static final int J = blog.selmetec.android.R.integer.J;
        public static final int optionsSheet = blog.selmetec.android.R.integer.optionsSheet;
        /**
         * OPTIONS_ID and SECONDARY_OPTIONS_ID read separate resources, so their ids differ and
         * comparing them tells the two apart.
         */
        public static final int OPTIONS_ID = blog.selmetec.android.R.integer.OPTIONS_ID;
        public static final int SECONDARY_OPTIONS_ID = blog.selmetec.android.R.integer.SECONDARY_OPTIONS_ID;
        public static final int optionsDialog = blog.selmetec.android.R.integer.optionsDialog;
    }

    /**
     * Holds only the request_approval_item layout; the other layout ids in this class sit under
     * StringIds.
     */
    public static final class LayoutResourceIds {
        private LayoutResourceIds() {
        }

        public static final int requestApprovalItem = blog.selmetec.android.R.layout.request_approval_item;
    }

    public static final class ListItemType {
        private ListItemType() {
        }

        /**
         * TARGET is an R.string id; its text comes only through getString.
         */
        public static final int TARGET = blog.selmetec.android.R.string.TARGET;
    }

    /**
     * Six of these eight fields, projectItem through MEDIA_CARD, are R.layout ids; only
     * progress_percent and no_music_selected are strings, so only those two go to getString.
     */
    public static final class StringIds {
        private StringIds() {
        }

        public static final int projectItem = blog.selmetec.android.R.layout.item_standard_template;
        public static final int footerItem = blog.selmetec.android.R.layout.footer_item;
        public static final int headerItem = blog.selmetec.android.R.layout.item_smart_template_section;
        public static final int templateItem = blog.selmetec.android.R.layout.item_smart_template;
        public static final int itemCollaborator = blog.selmetec.android.R.layout.collaborator_item;
        public static final int MEDIA_CARD = blog.selmetec.android.R.layout.item_video_remote;
        public static final int progress_percent = blog.selmetec.android.R.string.progress_percent;
        public static final int no_music_selected = blog.selmetec.android.R.string.no_music_selected;
    }

    public static final class StringIds2 {
        private StringIds2() {
        }

        public static final int noMusic = blog.selmetec.android.R.string.noMusic;
        public static final int templateMusic = blog.selmetec.android.R.string.templateMusic;
        public static final int inputHint = blog.selmetec.android.R.string.inputHint;
        public static final int k2 = blog.selmetec.android.R.string.k2;
        public static final int V = blog.selmetec.android.R.string.V;
    }

    /**
     * Despite the group name, colorRes is an R.color id; it resolves through a color getter such
     * as ContextCompat.getColor, not getString.
     */
    public static final class StringResourceIds {
        private StringResourceIds() {
        }

        public static final int colorRes = blog.selmetec.android.R.color.colorRes;
    }

    public static final class Strings {
        private Strings() {
        }

        public static final int processingErrorFormat = blog.selmetec.android.R.string.processingErrorFormat;
        public static final int zoomLabelFormat = blog.selmetec.android.R.string.zoomLabelFormat;
        public static final int exposureLabelFormat = blog.selmetec.android.R.string.exposureLabelFormat;
        public static final int sceneNumber = blog.selmetec.android.R.string.sceneNumber;
    }

    /**
     * Despite the group name, all nine fields are R.raw ids, opened as streams through
     * Resources.openRawResource. Code that picks a transition by number has to go through these
     * named fields, since the build tools assign the id values and their order.
     */
    public static final class StyleIds {
        private StyleIds() {
        }

        public static final int transition1 = blog.selmetec.android.R.raw.transition1;
        public static final int transition2 = blog.selmetec.android.R.raw.transition2;
        public static final int transition3 = blog.selmetec.android.R.raw.transition3;
        public static final int transition4 = blog.selmetec.android.R.raw.transition4;
        public static final int transition5 = blog.selmetec.android.R.raw.transition5;
        public static final int transition6 = blog.selmetec.android.R.raw.transition6;
        public static final int transition7 = blog.selmetec.android.R.raw.transition7;
        public static final int transition8 = blog.selmetec.android.R.raw.transition8;
        public static final int transition9 = blog.selmetec.android.R.raw.transition9;
    }

    /**
     * Every field is an R.id id; one id keeps the same number wherever it is declared, so
     * findViewById resolves it only within the view tree it is called on.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int action_overlayFragment_to_bottomSheetOptionsDialogFragment = blog.selmetec.android.R.id.action_overlayFragment_to_bottomSheetOptionsDialogFragment;
        public static final int action_overlayFragment_to_teldeDexEditDialogFragment = blog.selmetec.android.R.id.action_overlayFragment_to_teldeDexEditDialogFragment;
        public static final int action_overlayFragment_to_optionsDialogFragment = blog.selmetec.android.R.id.action_overlayFragment_to_optionsDialogFragment;
        /**
         * recordingSavedDestination reads R.id.cameraFragment, so uses of that id appear here
         * under a different field name.
         */
        public static final int recordingSavedDestination = blog.selmetec.android.R.id.cameraFragment;
        public static final int mainFragment = blog.selmetec.android.R.id.mainFragment;
        public static final int ssoScrollView = blog.selmetec.android.R.id.ssoScrollView;
        public static final int logoFrame = blog.selmetec.android.R.id.logoFrame;
        public static final int contentFrame = blog.selmetec.android.R.id.contentFrame;
        public static final int titleText = blog.selmetec.android.R.id.titleText;
        public static final int instructionsText = blog.selmetec.android.R.id.instructionsText;
        public static final int divider = blog.selmetec.android.R.id.divider;
        public static final int dividerContainer = blog.selmetec.android.R.id.dividerContainer;
        public static final int signInButton = blog.selmetec.android.R.id.signInButton;
        public static final int navigateNext = blog.selmetec.android.R.id.navigateNext;
        public static final int blurBackground = blog.selmetec.android.R.id.blurBackground;
        public static final int focusIcon = blog.selmetec.android.R.id.focusIcon;
        public static final int statusText = blog.selmetec.android.R.id.statusText;
        public static final int thumbnailCard = blog.selmetec.android.R.id.thumbnailCard;
        public static final int optionsIcon = blog.selmetec.android.R.id.optionsIcon;
        public static final int videoTabs = blog.selmetec.android.R.id.videoTabs;
        public static final int sceneCard = blog.selmetec.android.R.id.sceneCard;
        public static final int bottomDivider = blog.selmetec.android.R.id.bottomDivider;
        public static final int topDivider = blog.selmetec.android.R.id.topDivider;
        public static final int actionCard = blog.selmetec.android.R.id.actionCard;
        public static final int previewFrame = blog.selmetec.android.R.id.previewFrame;
        public static final int settingsTitle = blog.selmetec.android.R.id.settingsTitle;
        public static final int settingsContent = blog.selmetec.android.R.id.settingsContent;
        public static final int settingsSubtitle = blog.selmetec.android.R.id.settingsSubtitle;
        public static final int primaryRowLayout = blog.selmetec.android.R.id.primaryRowLayout;
        public static final int primaryRowText = blog.selmetec.android.R.id.primaryRowText;
        public static final int secondaryRowLayout = blog.selmetec.android.R.id.secondaryRowLayout;
        public static final int secondaryRowText = blog.selmetec.android.R.id.secondaryRowText;
        public static final int footerRowLayout = blog.selmetec.android.R.id.footerRowLayout;
        public static final int footerRowText = blog.selmetec.android.R.id.footerRowText;
    }
}
