/*
 * Serializable description of a background sound, built either empty or from a
 * BackgroundSoundEntity by copying its id, name, song location and start time. The location stays
 * private: getRemoteLocation returns it as stored, and getFileName derives a name from it through
 * ImageUtils.fileNameFromPath.
 */
package blog.storybox.android.model;

import blog.storybox.android.data.sources.room.entities.media.BackgroundSoundEntity;
import blog.storybox.android.media.ImageUtils;

import java.io.Serializable;

public class BackgroundSound implements Serializable{

	public BackgroundSound() {
	}

	public BackgroundSound(BackgroundSoundEntity roomSound) {
		this.id = roomSound.getId();
		this.name = roomSound.getName();
		this.songLocation = roomSound.getSongLocation();
		this.startTime = roomSound.getStartTime();
	}

	public long id;
	public String name;
	/**
	 * Written only by the entity constructor and setSongLocation.
	 */
	private String songLocation;
	public long startTime;

	public String getFileName() {
		return ImageUtils.fileNameFromPath(this.songLocation);
	}

	public String getRemoteLocation(){
		return this.songLocation;
	}

	public void setSongLocation(String url){
		this.songLocation = url;
	}
}
