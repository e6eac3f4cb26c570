package resources;

// Resource holder: each field names the resource of the type its callers use.
public final class ConfirmationResourceIds {
    private ConfirmationResourceIds() {
    }

    // The delete option's background tint and text colour (ListItemModel's third and fourth values).
    public static final int STRING_ARE_YOU_SURE = blog.selmetec.android.R.color.sb_red;
    public static final int STRING_DELETE_EXPLAINER = blog.selmetec.android.R.color.white;
}
