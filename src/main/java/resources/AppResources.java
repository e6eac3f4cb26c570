package resources;

// Resource holder: each field names the resource of the type its callers use.
public final class AppResources {
    private AppResources() {
    }

    public static final int request_roles = blog.selmetec.android.R.integer.request_roles;
}
