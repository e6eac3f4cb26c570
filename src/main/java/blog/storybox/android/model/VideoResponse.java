/*
 * Holds a list of SyncVideo objects that is read and replaced through a plain getter and setter.
 */
package blog.storybox.android.model;

import java.util.List;

public class VideoResponse {

    List<SyncVideo> videos;

    public List<SyncVideo> getVideos() {
        return videos;
    }

    public void setVideos(final List<SyncVideo> videos) {
        this.videos = videos;
    }

}
