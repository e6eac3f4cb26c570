/*
 * Five string ids for the video list: three delete choices (device, cloud, everywhere), plus share
 * link and rename. Each field drops the videos_ prefix of its snake_case resource name.
 */
package resources;

// Resource holder: the delete choices of the video list.
public final class VideoListStrings {
    /**
     * Private constructor and final class: only the static fields are used.
     */
    private VideoListStrings() {
    }

    public static final int deleteFromDevice = blog.selmetec.android.R.string.videos_delete_from_device;
    public static final int deleteFromCloud = blog.selmetec.android.R.string.videos_delete_from_cloud;
    public static final int deleteEverywhere = blog.selmetec.android.R.string.videos_delete_everywhere;
    public static final int shareLink = blog.selmetec.android.R.string.videos_share_link;
    public static final int rename = blog.selmetec.android.R.string.videos_rename;
}
