package app.injection;

// Resource holder: each field names the resource of the type its callers use.
public final class FontResourceIds {
    private FontResourceIds() {
    }

    public static final int medium = blog.selmetec.android.R.font.medium;
}
