package res;

// Resource holder: each field names the resource of the type its callers use.
public final class StringIds {
    private StringIds() {
    }

    public static final int portrait = blog.selmetec.android.R.string.portrait;
    public static final int landscape = blog.selmetec.android.R.string.landscape;
    public static final int square = blog.selmetec.android.R.string.square;
    public static final int update = blog.selmetec.android.R.string.update;
    public static final int add = blog.selmetec.android.R.string.add;
}
