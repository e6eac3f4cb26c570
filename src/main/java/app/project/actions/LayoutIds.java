package app.project.actions;

// Resource holder: each field names the resource of the type its callers use.
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int sceneNameInput = blog.selmetec.android.R.integer.sceneNameInput;
    public static final int projectNameInput = blog.selmetec.android.R.integer.projectNameInput;
    public static final int openerCloserSheet = blog.selmetec.android.R.integer.openerCloserSheet;
}
