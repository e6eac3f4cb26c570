/*
 * Holds the metadata of one uploaded video (id, file name, size, thumbnail, upload date and share
 * URL) as a mutable bean with a getter and setter per field and a toString that lists all six.
 */
package blog.storybox.android.model;

import java.util.Date;

public class SyncVideo {

    private String fileName;
    private String id;
    private String shareUrl;
    /**
     * A long, so it defaults to 0 rather than null when never set.
     */
    private long size;
    private String thumbnail;
    /**
     * Null until setUploadDate is called; toString then prints the text null for it.
     */
    private Date uploadDate;

    public String getFileName() {
        return fileName;
    }

    public String getId() {
        return id;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getSize() {
        return size;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Date getUploadDate() {
        return uploadDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUploadDate(Date uploadDate) {
        this.uploadDate = uploadDate;
    }

    @Override
    public String toString() {
        // Only id and fileName are wrapped in quotes; null fields append as the text null, and the
        // date uses Date.toString.
        final StringBuilder sb = new StringBuilder("SyncVideo{");
        sb.append("id='").append(id).append('\'');
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", size=").append(size);
        sb.append(", thumbnail=").append(thumbnail);
        sb.append(", uploadDate=").append(uploadDate);
        sb.append(", shareUrl=").append(shareUrl);
        sb.append('}');
        return sb.toString();
    }

}
