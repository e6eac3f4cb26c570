package resources;

// Resource holder: each field names the resource of the type its callers use.
public final class ColorIds {
    private ColorIds() {
    }

    public static final int placeholderColor = blog.selmetec.android.R.color.placeholderColor;
}
