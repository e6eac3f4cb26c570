package res;

// Resource holder: each field names the resource of the type its callers use.
public final class Styles {
    private Styles() {
    }

    public static final int disclaimerDialog = blog.selmetec.android.R.style.DisclaimerDialog;
}
