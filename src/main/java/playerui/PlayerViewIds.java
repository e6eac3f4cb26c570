package playerui;

// Resource holder: each field names the resource of the type its callers use.
public final class PlayerViewIds {
    private PlayerViewIds() {
    }

    public static final int contentFrame = blog.selmetec.android.R.id.contentFrame;
}
