package resources;

// Resource holder: each field names the resource of the type its callers use.
public final class IntegerIds {
    private IntegerIds() {
    }

    public static final int open_requests = blog.selmetec.android.R.integer.open_requests;
    public static final int name_changes = blog.selmetec.android.R.integer.name_changes;
    public static final int yields = blog.selmetec.android.R.integer.yields;
}
