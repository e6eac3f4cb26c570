package resources;

// Resource holder: each field names the resource of the type its callers use.
public final class ConfirmationResourceIds {
    private ConfirmationResourceIds() {
    }

    public static final int STRING_ARE_YOU_SURE = blog.selmetec.android.R.string.STRING_ARE_YOU_SURE;
    public static final int STRING_DELETE_EXPLAINER = blog.selmetec.android.R.string.STRING_DELETE_EXPLAINER;
}
