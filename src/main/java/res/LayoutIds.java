package res;

// Resource holder: each field names the resource of the type its callers use.
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int sceneStepsLayoutId = blog.selmetec.android.R.layout.scene_steps;
    public static final int selectMusicFragment = blog.selmetec.android.R.layout.music_options_dialog;
    public static final int previewFullScreen = blog.selmetec.android.R.layout.fragment_preview_full_screen;
    public static final int openerCloserSheet = blog.selmetec.android.R.layout.fragment_opener_closer_bottomsheet_dialog;
}
