/*
 * Drawable ids for six alignment icons and a list divider, kept as static constants so callers use
 * them without an instance. Field names are camelCase forms of the snake_case resource names;
 * align_center_horizontal, for example, becomes alignCenterHorizontal.
 */
package res;

// Resource holder: each field names the resource of the type its callers use.
public final class DrawableIds {
    /**
     * The constructor is private and the class is final, so the holder is never instantiated or
     * extended and only its static fields are read.
     */
    private DrawableIds() {
    }

    public static final int alignCenterHorizontal = blog.selmetec.android.R.drawable.align_center_horizontal;
    public static final int alignRight = blog.selmetec.android.R.drawable.align_right;
    public static final int alignCenterVertical = blog.selmetec.android.R.drawable.align_center_vertical;
    public static final int alignBottom = blog.selmetec.android.R.drawable.align_bottom;
    public static final int alignTop = blog.selmetec.android.R.drawable.align_top;
    public static final int alignLeft = blog.selmetec.android.R.drawable.align_left;
    public static final int listDivider = blog.selmetec.android.R.drawable.list_divider;
}
