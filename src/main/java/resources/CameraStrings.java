package resources;

// Resource holder: the camera screen's title texts.
public final class CameraStrings {
    private CameraStrings() {
    }

    public static final int titleWithProjectFormat = blog.selmetec.android.R.string.camera_title_with_project;
    public static final int titleWithoutProject = blog.selmetec.android.R.string.camera_title_without_project;
}
