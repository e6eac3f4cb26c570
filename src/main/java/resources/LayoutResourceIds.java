package resources;

// Resource holder: each field names the resource of the type its callers use.
public final class LayoutResourceIds {
    private LayoutResourceIds() {
    }

    public static final int optionsDialogFragment = blog.selmetec.android.R.layout.dialog_options;
    public static final int inviteFragment = blog.selmetec.android.R.layout.fragment_creator_invite;
    public static final int verifyingCamera2SupportFragment = blog.selmetec.android.R.layout.fragment_checking_camera;
}
