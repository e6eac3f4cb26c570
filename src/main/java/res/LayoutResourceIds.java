package res;

// Resource holder: each field names the resource of the type its callers use.
public final class LayoutResourceIds {
    private LayoutResourceIds() {
    }

    public static final int selectableItemBase = blog.selmetec.android.R.layout.view_list_element_in_dialog;
}
