package app.resources;

// Resource holder: each field names the resource of the type its callers use.
public final class StringResourceIds {
    private StringResourceIds() {
    }

    public static final int progressPercent = blog.selmetec.android.R.string.progressPercent;
}
