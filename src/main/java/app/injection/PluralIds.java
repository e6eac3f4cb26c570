package app.injection;

// Resource holder: each field names the resource of the type its callers use.
public final class PluralIds {
    private PluralIds() {
    }

    public static final int sceneCount = blog.selmetec.android.R.plurals.sceneCount;
}
