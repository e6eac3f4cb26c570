package res;

// Resource holder: each field names the resource of the type its callers use.
public final class ColorResourceIds {
    private ColorResourceIds() {
    }

    public static final int defaultTextColor = blog.selmetec.android.R.color.defaultTextColor;
}
