/*
 * Serializable description of an image overlay, built either empty or from an ImageOverlayEntity
 * by copying its id, name, position, start time, duration and image location. The location stays
 * private: getRemoteLocation returns it unchanged, and getFileName passes it to
 * ImageUtils.fileNameFromPath.
 */
package blog.storybox.android.model;

import blog.storybox.android.data.sources.room.entities.media.ImageOverlayEntity;
import blog.storybox.android.media.ImageUtils;

import java.io.Serializable;

public class ImageOverlay implements Serializable {

	public ImageOverlay() {
	}

	public ImageOverlay(ImageOverlayEntity roomOverlay) {
		this.id = roomOverlay.getId();
		this.name = roomOverlay.getName();
		this.position = roomOverlay.getPosition();
		this.startTime = roomOverlay.getStartTime();
		this.duration = roomOverlay.getDuration();
		this.imageLocation = roomOverlay.getImageLocation();
	}

	public long id;
	public String name;
	public String position;
	public long startTime;
	/**
	 * Stored as a float, unlike the long startTime, so it can hold fractional values.
	 */
	public float duration;

	private String imageLocation;

	public String getFileName(){
		return ImageUtils.fileNameFromPath(this.imageLocation);
	}

	public String getRemoteLocation(){
	    return this.imageLocation;
    }

    public void setImageLocation(String url){
		this.imageLocation = url;
    }
}
