package app.injection;

// Resource holder: each field names the resource of the type its callers use.
public final class ColorResourceIds {
    private ColorResourceIds() {
    }

    public static final int text_overlay_hint = blog.selmetec.android.R.color.text_overlay_hint;
    public static final int defaultTextColor = blog.selmetec.android.R.color.defaultTextColor;
    public static final int placeholderThumbnail = blog.selmetec.android.R.color.placeholderThumbnail;
}
