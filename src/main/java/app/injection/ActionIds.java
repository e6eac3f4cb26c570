package app.injection;

// Resource holder: each field names the resource of the type its callers use.
public final class ActionIds {
    private ActionIds() {
    }

    public static final int actionToHomeTab = blog.selmetec.android.R.id.actionToHomeTab;
    public static final int actionToFeedTab = blog.selmetec.android.R.id.actionToFeedTab;
    public static final int actionToBottomSheetOptions = blog.selmetec.android.R.id.actionToBottomSheetOptions;
    public static final int actionToBottomSheetShare = blog.selmetec.android.R.id.actionToBottomSheetShare;
    public static final int actionToInputBottomSheet = blog.selmetec.android.R.id.actionToInputBottomSheet;
    public static final int actionToOptionsDialog = blog.selmetec.android.R.id.actionToOptionsDialog;
    public static final int actionToProject = blog.selmetec.android.R.id.actionToProject;
    public static final int actionToVideoFullScreen = blog.selmetec.android.R.id.actionToVideoFullScreen;
    // Settings' logout leaves the main screen for sign-in.
    public static final int actionMainFragmentToAuthFragment = blog.selmetec.android.R.id.actionMainFragmentToAuthFragment;
}
