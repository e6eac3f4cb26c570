package app.project;

import blog.selmetec.data.common.ObjectIdParcelable;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Project and scene operations, each returning an {@link Observable}.
 */
public interface ProjectService {

    /**
     * Fetches the list of projects.
     */
    Observable listProjects();

    /**
     * Fetches a project.
     */
    Observable getProject(ObjectIdParcelable projectId);

    /**
     * Syncs the projects' members.
     */
    Observable syncProjects(
            List<ObjectIdParcelable> projectChanges);

    /**
     * Takes the same id type as getProject.
     */
    Observable fetchProject(ObjectIdParcelable projectId);

    /**
     * Fetches all project scenes.
     */
    Observable listScenes();

    /**
     * Unlike the other scene methods, sceneId is a plain String here.
     */
    Observable updateScene(ObjectIdParcelable projectId,
                           String sceneId,
                           List<ObjectIdParcelable> sceneChangeRequests);

    /**
     * Updates a scene tag.
     */
    Observable updateSceneTags(
            ObjectIdParcelable projectId,
            String toString,
            List<ObjectIdParcelable> periodicChangeRequests);

    /**
     * Removes a member.
     */
    Observable removeMember(ObjectIdParcelable memberId);

    /**
     * Sets the scene duration.
     */
    Observable setSceneDuration(ObjectIdParcelable projectId,
                                ObjectIdParcelable sceneId, Double duration);

    /**
     * Loads the project details.
     */
    Observable loadProjectDetails(ObjectIdParcelable projectId);

    /**
     * Archives a project.
     */
    Observable archiveProject(ObjectIdParcelable projectId);

    /**
     * Publishes a project.
     */
    Observable publishProject(ObjectIdParcelable projectId);

    /**
     * Duplicates a project.
     */
    Observable duplicateProject(ObjectIdParcelable projectId);

    /**
     * Deletes a project.
     */
    Observable deleteProject(ObjectIdParcelable projectId);

    /**
     * Deletes a scene.
     */
    Observable deleteScene(ObjectIdParcelable projectId,
                           ObjectIdParcelable sceneId);

    /**
     * Fetches the project members.
     */
    Observable fetchProjectMembers(ObjectIdParcelable projectId);

    /**
     * Adds a new member.
     */
    Observable addMember(ObjectIdParcelable projectId,
                         ObjectIdParcelable userId);

    /**
     * Sets the scene visible.
     */
    Observable setSceneVisible(ObjectIdParcelable projectId,
                               ObjectIdParcelable sceneId,
                               boolean visible);

    /**
     * Leaves a project.
     */
    Observable leaveProject(ObjectIdParcelable projectId);

    /**
     * Restores a project.
     */
    Observable restoreProject(ObjectIdParcelable projectId);

    /**
     * Assigns a task.
     */
    Observable assignTask(ObjectIdParcelable projectId,
                          String triggerKey,
                          ObjectIdParcelable userId);

    /**
     * Locks a project.
     */
    Observable lockProject(ObjectIdParcelable projectId);

    /**
     * Unlocks a project.
     */
    Observable unlockProject(ObjectIdParcelable projectId);

    /**
     * Sets the scene ordering.
     */
    Observable setSceneOrder(ObjectIdParcelable projectId,
                             ObjectIdParcelable sceneId,
                             int index);

    /**
     * Sets the scene locked.
     */
    Observable setSceneLocked(ObjectIdParcelable projectId,
                              ObjectIdParcelable sceneId, boolean setLock);

    /**
     * Gets the project history.
     */
    Observable getProjectHistory(ObjectIdParcelable projectId);

    /**
     * Exports a project.
     */
    Observable exportProject(ObjectIdParcelable projectId);

    /**
     * Fetches the project comments.
     */
    Observable fetchComments(ObjectIdParcelable projectId);

    /**
     * Confirms the project.
     */
    Observable confirmProject(ObjectIdParcelable projectId);

    /**
     * Renames the project.
     */
    Observable renameProject(ObjectIdParcelable projectId,
                             String south);

    /**
     * Renames the scene.
     */
    Observable renameScene(ObjectIdParcelable sceneId, String name);

    /**
     * Sets the scene layer.
     */
    Observable setSceneLayer(ObjectIdParcelable projectId,
                             ObjectIdParcelable sceneId, Integer interactionId);

    /**
     * Moves the scene.
     */
    Observable moveScene(ObjectIdParcelable projectId,
                         ObjectIdParcelable sceneId);

    /**
     * Hides the project.
     */
    Observable hideProject(ObjectIdParcelable projectId);

    /**
     * Shows the project.
     */
    Observable showProject(ObjectIdParcelable projectId);

    /**
     * Lists collaborators.
     */
    Observable listCollaborators();
}
