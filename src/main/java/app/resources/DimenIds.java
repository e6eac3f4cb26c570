package app.resources;

// Resource holder: each field names the resource of the type its callers use.
public final class DimenIds {
    private DimenIds() {
    }

    public static final int fenvoTraControlMargin = blog.selmetec.android.R.dimen.fenvoTraControlMargin;
    public static final int fenvoTraControlMarginNoOwner = blog.selmetec.android.R.dimen.fenvoTraControlMarginNoOwner;
}
