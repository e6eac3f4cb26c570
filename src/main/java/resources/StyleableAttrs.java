package resources;

// Resource holder: each field names the resource of the type its callers use.
public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    public static final int[] TimestampView = blog.selmetec.android.R.styleable.TimestampView;
    public static final int secondsIndicatorColor = blog.selmetec.android.R.styleable.TimestampView_secondsIndicatorColor;
    public static final int halfSecondCircleColor = blog.selmetec.android.R.styleable.TimestampView_halfSecondCircleColor;
    public static final int halfSecondCircleRadius = blog.selmetec.android.R.styleable.TimestampView_halfSecondCircleRadius;
}
