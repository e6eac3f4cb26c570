package app.injection;

// Resource holder: each field names the resource of the type its callers use.
public final class LayoutResourceIds {
    private LayoutResourceIds() {
    }

    public static final int selectableItem = blog.selmetec.android.R.layout.selectable_item;
}
