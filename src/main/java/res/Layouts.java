package res;

// Resource holder: each field names the resource of the type its callers use.
public final class Layouts {
    private Layouts() {
    }

    public static final int logoFragment = blog.selmetec.android.R.layout.fragment_select_logo;
    public static final int previewFullScreen = blog.selmetec.android.R.layout.fragment_preview_full_screen;
    public static final int disclaimerDialog = blog.selmetec.android.R.layout.disclaimer_dialog;
}
