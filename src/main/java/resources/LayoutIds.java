package resources;

// Resource holder: each field names the resource of the type its callers use.
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int progressFab = blog.selmetec.android.R.layout.circular_progress_fab;
    public static final int lower_third_edit_dialog = blog.selmetec.android.R.layout.fragment_lower_third_edit_dialog;
}
