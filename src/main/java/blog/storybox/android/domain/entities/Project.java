/*
 * Mutable holder for one project's id, name, template, path, device, user, language and disclaimer
 * strings plus three long values. The no-argument constructor leaves every String null and every
 * long 0. Each setter stores its argument unchanged, so callers fill an instance field by field.
 */
package blog.storybox.android.domain.entities;

public class Project{

	/**
	 * These fields are package-private, so code in the same package can read or write them
	 * directly without going through the accessors.
	 */
	long id;
	String name, templateName, path, deviceId, username, language, disclaimerAttribute, disclaimerText;
	long lastChange, durationMillis, creationDate;

	public Project() {
	}

	public long getCreationDate() {
		return creationDate;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDisclaimerAttribute() {
		return disclaimerAttribute;
	}

	public String getDisclaimerText() {
		return disclaimerText;
	}

	public long getDurationMillis() {
		return durationMillis;
	}

	public long getId() {
		return id;
	}

	public String getLanguage() {
		return language;
	}

	public long getLastChange() {
		return lastChange;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getTemplateName() {
		return templateName;
	}

	public String getUsername() {
		return username;
	}

	public void setCreationDate(long creationDate) {
		this.creationDate = creationDate;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDisclaimerAttribute(String disclaimerAttribute) {
		this.disclaimerAttribute = disclaimerAttribute;
	}

	public void setDisclaimerText(String disclaimerText) {
		this.disclaimerText = disclaimerText;
	}

	public void setDurationMillis(long durationMillis) {
		this.durationMillis = durationMillis;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLastChange(long lastChange) {
		this.lastChange = lastChange;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString(){
		// Only name, templateName and path are wrapped in single quotes; the other strings print
		// bare. A null name therefore shows as name='null', while a null username shows as
		// username=null.
		return "Project{" +
				"id=" + id +
				", name='" + name + '\'' +
				", templateName='" + templateName + '\'' +
				", path='" + path + '\'' +
				", lastChange=" + lastChange +
				", durationMillis=" + durationMillis +
				", disclaimerAttribute=" + disclaimerAttribute +
				", disclaimerText=" + disclaimerText +
				", creationDate=" + creationDate +
				", deviceId=" + deviceId +
				", username=" + username +
				", language=" + language +
				'}';
	}
}
