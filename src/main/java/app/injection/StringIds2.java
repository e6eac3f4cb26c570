/*
 * Gathers string resource IDs from the generated R class under the names the screens read them by.
 * Every field points at an R.string entry, so a caller passes the ID to getString or to a view's
 * text setter rather than using the field as text. Each field has the same name as its resource,
 * except titleScroll, which maps to the delete string.
 */
package app.injection;

// Resource holder: each field names the resource of the type its callers use.
public final class StringIds2 {
    /**
     * The private constructor stops anyone from creating an instance; only the static IDs are
     * used.
     */
    private StringIds2() {
    }

    public static final int overlayOptionsTitle = blog.selmetec.android.R.string.overlayOptionsTitle;
    public static final int matchingTitle = blog.selmetec.android.R.string.matchingTitle;
    public static final int teldeDexTextHint = blog.selmetec.android.R.string.teldeDexTextHint;
    /**
     * zoom_value_format and zoomFormat are two separate resources, so editing one string leaves
     * the other's text unchanged.
     */
    public static final int zoom_value_format = blog.selmetec.android.R.string.zoom_value_format;
    public static final int zoomFormat = blog.selmetec.android.R.string.zoomFormat;
    public static final int errorFallback = blog.selmetec.android.R.string.errorFallback;
    public static final int openerTitle = blog.selmetec.android.R.string.openerTitle;
    public static final int closerTitle = blog.selmetec.android.R.string.closerTitle;
    public static final int same_as_scene_type_title = blog.selmetec.android.R.string.same_as_scene_type_title;
    public static final int scene_counter = blog.selmetec.android.R.string.scene_counter;
    public static final int magic_link_error = blog.selmetec.android.R.string.magic_link_error;
    /**
     * The four status strings are separate entries, one per status name, and each resolves to its
     * own text.
     */
    public static final int statusNone = blog.selmetec.android.R.string.statusNone;
    public static final int statusApproved = blog.selmetec.android.R.string.statusApproved;
    public static final int statusRejected = blog.selmetec.android.R.string.statusRejected;
    public static final int statusPending = blog.selmetec.android.R.string.statusPending;
    public static final int companyListHeader = blog.selmetec.android.R.string.companyListHeader;
    public static final int versionFormat = blog.selmetec.android.R.string.versionFormat;
    public static final int emptyPlaceholder = blog.selmetec.android.R.string.emptyPlaceholder;
    /**
     * These three format strings are distinct resources, so the duration, progress and percent
     * texts can change independently.
     */
    public static final int audioDurationFormat = blog.selmetec.android.R.string.audioDurationFormat;
    public static final int durationProgressFormat = blog.selmetec.android.R.string.durationProgressFormat;
    public static final int percentProgressFormat = blog.selmetec.android.R.string.percentProgressFormat;
    public static final int confirmSelection = blog.selmetec.android.R.string.confirmSelection;
    public static final int confirmUpdate = blog.selmetec.android.R.string.confirmUpdate;
    public static final int videoDuration = blog.selmetec.android.R.string.videoDuration;
    public static final int emptyProjectName = blog.selmetec.android.R.string.emptyProjectName;
    public static final int updateButtonText = blog.selmetec.android.R.string.updateButtonText;
    public static final int addButtonText = blog.selmetec.android.R.string.addButtonText;
    public static final int usersHeader = blog.selmetec.android.R.string.usersHeader;
    /**
     * NAME is a string resource ID like the others, even though its name is written in constant
     * style.
     */
    public static final int NAME = blog.selmetec.android.R.string.NAME;
    public static final int videoSelection = blog.selmetec.android.R.string.videoSelection;
    public static final int selection = blog.selmetec.android.R.string.selection;
    /**
     * itemClick here is R.string.itemClick, a different resource type from LayoutIds.ITEM_CLICK's
     * R.integer entry, so the two IDs are not interchangeable.
     */
    public static final int itemClick = blog.selmetec.android.R.string.itemClick;
    public static final int itemLongClick = blog.selmetec.android.R.string.itemLongClick;
    public static final int pageChange = blog.selmetec.android.R.string.pageChange;
    public static final int options = blog.selmetec.android.R.string.options;
    public static final int upload = blog.selmetec.android.R.string.upload;
    public static final int resume = blog.selmetec.android.R.string.resume;
    public static final int pause = blog.selmetec.android.R.string.pause;
    public static final int pauseClick = blog.selmetec.android.R.string.pauseClick;
    public static final int searchQuery = blog.selmetec.android.R.string.searchQuery;
    public static final int scrollEnd = blog.selmetec.android.R.string.scrollEnd;
    public static final int back = blog.selmetec.android.R.string.back;
    public static final int detail = blog.selmetec.android.R.string.detail;
    public static final int titleCreate = blog.selmetec.android.R.string.titleCreate;
    // The project list reads its options sheet's (forProjectItem) and delete confirmation's (forProject) "delete" under this name.
    public static final int titleScroll = blog.selmetec.android.R.string.delete;
    public static final int titleSort = blog.selmetec.android.R.string.titleSort;
    public static final int titleSearch = blog.selmetec.android.R.string.titleSearch;
    public static final int titleSelect = blog.selmetec.android.R.string.titleSelect;
    /**
     * genericError is its own entry, separate from errorFallback above.
     */
    public static final int genericError = blog.selmetec.android.R.string.genericError;
    public static final int emptyTitle = blog.selmetec.android.R.string.emptyTitle;
    public static final int loadingTitle = blog.selmetec.android.R.string.loadingTitle;
    /**
     * defaultSceneName is resolved like any other string ID; the text itself lives in the string
     * resource.
     */
    public static final int defaultSceneName = blog.selmetec.android.R.string.defaultSceneName;
}
