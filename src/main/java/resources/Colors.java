package resources;

// Resource holder (the options sheets' colours): each field names the resource of the type its callers use.
public final class Colors {
    private Colors() {
    }

    public static final int accent = blog.selmetec.android.R.color.accent;
    public static final int alert = blog.selmetec.android.R.color.alert;
    public static final int alertText = blog.selmetec.android.R.color.alertText;
    public static final int primary = blog.selmetec.android.R.color.primary;
    public static final int warning = blog.selmetec.android.R.color.warning;
}
