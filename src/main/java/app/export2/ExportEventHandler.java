/*
 * Declares callbacks for template, user, project and video events, together with four builders
 * that turn a user, template, project or video into an Android Notification. It extends
 * ServiceEventHandler. Most project and video callbacks take a leading boolean named interrupt,
 * while the toggle, change and build methods name it b. The interface gives that flag no meaning
 * of its own.
 */
package app.export2;

import android.app.Notification;

import blog.selmetec.data.cdm.User;
import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.cdm.project.UserTemplateInfo;
import blog.selmetec.data.cdm.video.Video;

public interface ExportEventHandler extends ServiceEventHandler {
    /**
     * The template callbacks all receive the affected UserTemplateInfo; nothing here ties them to
     * a fixed order.
     */
    void onTemplateReady(UserTemplateInfo templateInfo);
    void onTemplateAdded(UserTemplateInfo templateInfo);
    void onTemplateRemoved(UserTemplateInfo templateInfo);
    void onTemplateSelected(UserTemplateInfo templateInfo);
    void onTemplateShared(UserTemplateInfo templateInfo);

    void onUserUpdated(User user);

    void onUserSignedIn(User user);

    void onUserSignedOut(User user);

    void onUserLoaded(User user);

    void onProjectToggled(boolean b, Project project);

    void onVideoToggled(boolean b, Video video);

    void onProjectChanged(boolean b, Project project);

    /**
     * Lists the video stages as cancelled, queued, rendered, exported and published; the interface
     * does not enforce that the calls arrive in this order.
     */
    void onVideoCancelled(boolean interrupt, Video video);

    void onVideoQueued(boolean interrupt, Video video);

    void onVideoRendered(boolean interrupt, Video video);

    void onVideoExported(boolean interrupt, Video video);

    void onVideoPublished(boolean interrupt, Video video);

    void onProjectLocked(boolean interrupt, Project project);

    void onProjectPublished(boolean interrupt, Project project);

    /**
     * Each builder returns a Notification for one item; the interface leaves it to the
     * implementation whether and how that notification is posted.
     */
    Notification buildUserNotification(User user);

    Notification buildTemplateNotification(UserTemplateInfo templateInfo);

    Notification buildProjectNotification(boolean b, Project project);

    Notification buildVideoNotification(boolean b, Video video);
}
