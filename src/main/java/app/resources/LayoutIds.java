package app.resources;

// Resource holder: each field names the resource of the type its callers use.
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int textOnly = blog.selmetec.android.R.layout.header_item_view;
    public static final int captionText = blog.selmetec.android.R.layout.item_view;
}
