package res;

// Resource holder: each field names the resource of the type its callers use.
public final class DimenIds {
    private DimenIds() {
    }

    public static final int edgeMarginPortrait = blog.selmetec.android.R.dimen.edgeMarginPortrait;
    public static final int edgeMarginLandscape = blog.selmetec.android.R.dimen.edgeMarginLandscape;
    public static final int listBottomSpacing = blog.selmetec.android.R.dimen.listBottomSpacing;
    public static final int gridSpacing4dp = blog.selmetec.android.R.dimen.gridSpacing4dp;
    public static final int overlay_list_spacing = blog.selmetec.android.R.dimen.overlay_list_spacing;
}
