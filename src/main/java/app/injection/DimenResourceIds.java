package app.injection;

// Resource holder: each field names the resource of the type its callers use.
public final class DimenResourceIds {
    private DimenResourceIds() {
    }

    public static final int text_overlay_padding_horizontal = blog.selmetec.android.R.dimen.text_overlay_padding_horizontal;
    public static final int text_overlay_padding_vertical = blog.selmetec.android.R.dimen.text_overlay_padding_vertical;
}
