/*
 * Models one video with its file, project and cloud-sync metadata, built either empty through
 * setters or by copying a VideoEntity. The nested CloudSynchronization enum gives each sync state
 * a fixed code. isVideoOnCloud and isVideoOnDevice classify a video by that state, and the device
 * check also requires a local path. A video whose status is null counts as neither on the cloud
 * nor on the device.
 */
package blog.storybox.android.domain.entities;

import android.text.TextUtils;

import blog.storybox.android.data.sources.room.entities.video.VideoEntity;

public class Video {

	/**
	 * Each code is set explicitly rather than taken from the ordinal. Unknown has code -1 though
	 * its ordinal is 0, and every other constant's code is one less than its ordinal.
	 */
	public enum CloudSynchronization {

		Unknown(-1),
		Local(0),
		LocalSynchronizing(1),
		LocalSynchronized(2),
		Remote(3),
		RemoteSynchronizing(4),
		RemoteSynchronized(5),
		Deleted(6);

		private int code;
		CloudSynchronization(int code){
			this.code = code;
		}

		public int getCode() {
			return code;
		}

	}

	private long creationDate;
	private long durationMillis;
	private String fileName;
	private long id;
	private String localPath;
	private String name;
	private long projectId;
	private String projectName;
	private String shareUrl;
	private long size;
	private String syncId;
	private CloudSynchronization synchronizationStatus;
	private String templateName;
	private String thumbnail;
	private long transmittedSize;
	private long uploadDate;

	public Video() {

	}

	public long getCreationDate(){
		return creationDate;
	}

	public long getDurationMillis(){
		return durationMillis;
	}

	/**
	 * Divides by 1000.0 so the fraction survives: 1500 ms gives 1.5, whereas integer division
	 * would give 1.
	 */
	public double getDurationSeconds() {
		return durationMillis / 1000.0d;
	}

	public String getFileName(){
		return fileName;
	}

	public long getId(){
		return id;
	}

	public String getLocalPath(){return localPath;}

	public String getName(){return name;}

	public  long getProjectId(){ return projectId; }

	public String getProjectName(){
		return projectName;
	}

	public String getShareUrl(){
		return shareUrl;
	}

	public long getSize(){
		return size;
	}

	public String getSyncId(){return syncId;}

	public CloudSynchronization getSynchronizationStatus(){
		return synchronizationStatus;
	}

	public String getTemplateName() {
		return templateName;
	}

	public String getThumbnail(){
		return thumbnail;
	}

	public long getTransmittedSize(){
		return transmittedSize;
	}

	public long getUploadDate(){
		return uploadDate;
	}

	/**
	 * Remote, RemoteSynchronizing, RemoteSynchronized and LocalSynchronized count as on the cloud;
	 * Local, LocalSynchronizing, Unknown, Deleted and null do not. The local path is not consulted
	 * here.
	 */
	public boolean isVideoOnCloud() {
		CloudSynchronization status = getSynchronizationStatus();
		return (
			(status == CloudSynchronization.Remote)
			|| (status == CloudSynchronization.RemoteSynchronized)
			|| (status == CloudSynchronization.RemoteSynchronizing)
			|| (status == CloudSynchronization.LocalSynchronized)
		);
	}

	public boolean isVideoOnDevice() {
		// TextUtils.isEmpty treats null and "" alike, so without a local path the status is
		// ignored and the result is false. With a path, LocalSynchronized and RemoteSynchronized
		// satisfy both checks. For example, a LocalSynchronized video with a path is on device and
		// on cloud, while a Remote one with a path is on cloud only.
		if (!TextUtils.isEmpty(getLocalPath())) {
			CloudSynchronization status = getSynchronizationStatus();
			return (
					(status == CloudSynchronization.Local)
							|| (status == CloudSynchronization.LocalSynchronizing)
							|| (status == CloudSynchronization.LocalSynchronized)
							|| (status == CloudSynchronization.RemoteSynchronized)
			);
		}
		return false;
	}

	public void setCreationDate(long creationDate){
		this.creationDate = creationDate;
	}

	public void setDurationMillis(long durationMillis){
		this.durationMillis = durationMillis;
	}

	public void setFileName(String filename){
		fileName = filename;
	}

	public void setId(long id){
		this.id = id;
	}

	public void setLocalPath(String localPath){this.localPath = localPath;}

	public void setName(String name){this.name = name;}

	public void setProjectId(long id) { this.projectId = id; }

	public void setProjectName(String projectName){
		this.projectName = projectName;
	}

	public void setShareUrl(String shareUrl){
		this.shareUrl = shareUrl;
	}

	public void setSize(long size){
		this.size = size;
	}

	public void setSyncId(String syncId){this.syncId = syncId;}

	public void setSynchronizationStatus(CloudSynchronization synchronizationStatus){
		this.synchronizationStatus = synchronizationStatus;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public void setThumbnail(String thumbnail){
		this.thumbnail = thumbnail;
	}

	public void setTransmittedSize(long transmittedSize){
		this.transmittedSize = transmittedSize;
	}

	public void setUploadDate(long uploadDate){
		this.uploadDate = uploadDate;
	}

	@Override
	public String toString(){
		// Starts with Object's class-name-and-hash text via super.toString(); localPath, name,
		// projectId, templateName and uploadDate are not printed.
		return "Video{" +
		super.toString() +
		",synchronizationStatus="+synchronizationStatus+
		", id=" + id +
		", syncId='" + syncId + '\'' +
		", thumbnail='" + thumbnail + '\'' +
		", projectName='" + projectName + '\'' +
		", fileName='" + fileName + '\'' +
		", size=" + size +
		", durationMillis=" + durationMillis +
		", transmittedSize=" + transmittedSize +
		", creationDate=" + creationDate +
		", shareUrl=" + shareUrl +
		'}';
	}

	/**
	 * Copies each entity value through the matching setter; projectName and templateName are not
	 * set and stay null.
	 */
	public Video(VideoEntity roomVideo) {
		setCreationDate(roomVideo.getCreationDate());
		setFileName(roomVideo.getFileName());
		setId(roomVideo.getId());
		setSize(roomVideo.getSize());
		setSynchronizationStatus(roomVideo.getSynchronizationStatus());
		setSyncId(roomVideo.getSyncId());
		setTransmittedSize(roomVideo.getTransmittedSize());
		setDurationMillis(roomVideo.getDurationMillis());
		setUploadDate(roomVideo.getUploadDate());
		// -1 when the stored video has no project
		setProjectId(roomVideo.getProjectId() == null ? -1 : roomVideo.getProjectId());
		setThumbnail(roomVideo.getThumbnail());
		setShareUrl(roomVideo.getShareUrl());
		setLocalPath(roomVideo.getLocalPath());
		setName(roomVideo.getName());
	}
}
