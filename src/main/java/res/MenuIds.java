package res;

// Resource holder: each field names the resource of the type its callers use.
public final class MenuIds {
    private MenuIds() {
    }

    public static final int menu_overlay = blog.selmetec.android.R.menu.menu_overlay;
}
