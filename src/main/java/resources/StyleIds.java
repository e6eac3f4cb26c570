package resources;

// Resource holder: each field names the resource of the type its callers use.
public final class StyleIds {
    private StyleIds() {
    }

    public static final int lower_third_edit_dialog_theme = blog.selmetec.android.R.style.lower_third_edit_dialog_theme;
}
