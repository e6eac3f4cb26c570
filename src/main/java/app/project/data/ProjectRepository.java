/*
 * Every result arrives through an RxJava Single: writes emit kotlin.Unit, and reads emit a
 * Project, a list of projects or a project name. Projects are addressed by ObjectIdParcelable,
 * usually the project id, though getProjectBySceneId and getProjectNameBySceneId find the project
 * through one of its scenes. New projects start from an Orientation, alone or together with a
 * Template or a SmartTemplate, and each creation emits the created Project.
 */
package app.project.data;

import blog.selmetec.data.cdm.project.AudioOverlay;
import blog.selmetec.data.cdm.project.Configuration;
import blog.selmetec.data.cdm.project.Disclaimer;
import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.cdm.project.SmartTemplate;
import blog.selmetec.data.cdm.project.Template;
import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.entity.common.Orientation;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.UUID;

/**
 * The locally stored projects (ProjectRepositoryImpl over the database), as the project content
 * provider and the screens use them.
 */
public interface ProjectRepository {

    /**
     * Takes only project ids, while upsertCollaborativeProjects below takes full Project objects;
     * the name adds a delete step that the other lacks.
     */
    Single<kotlin.Unit> upsertAndDeleteCollaborativeProjects(List<ObjectIdParcelable> collaborativeProjects);

    Single<kotlin.Unit> upsertCollaborativeProjects(List<Project> collaborativeProjects);

    Single<kotlin.Unit> updateNewProjectFlag(ObjectIdParcelable projectId);

    Single<kotlin.Unit> insertProject(Project project);

    Single<kotlin.Unit> deleteProject(ObjectIdParcelable id);

    Single<kotlin.Unit> updateAudioOverlayEnable(ObjectIdParcelable projectId, boolean enable);

    Single<kotlin.Unit> updateProjectConfiguration(ObjectIdParcelable id, Configuration configuration);

    /**
     * Has the same parameters as inviteUser: a project, a list of its scene ids, an email and an
     * isRequest flag.
     */
    Single<kotlin.Unit> updateUserPermission(ObjectIdParcelable projectId, List<ObjectIdParcelable> sceneIds, String email, boolean isRequest);

    Single<Project> getProjectById(ObjectIdParcelable id);

    Single<Project> getProjectBySceneId(ObjectIdParcelable id);

    Single<String> getProjectNameBySceneId(ObjectIdParcelable sceneId);

    Single<Project> createProjectFromTemplate(Orientation orientation, Template template);

    Single<Project> createProjectFromSmartTemplate(Orientation orientation, SmartTemplate template);

    Single<Project> createProject(Orientation orientation);

    Single<kotlin.Unit> inviteUser(ObjectIdParcelable projectId, List<ObjectIdParcelable> sceneIds, String email, boolean isRequest);

    Single<List<Project>> getProjects();

    Single<kotlin.Unit> saveAudioOverlays(ObjectIdParcelable projectId, List<AudioOverlay> overlays);

    Single<kotlin.Unit> renameProject(ObjectIdParcelable id, String text);

    Single<kotlin.Unit> saveDisclaimer(ObjectIdParcelable projectId, Disclaimer disclaimer);

    Single<kotlin.Unit> selectLogo(ObjectIdParcelable id, UUID logoId);

    Single<kotlin.Unit> selectMusic(ObjectIdParcelable projectId, UUID musicId);

    /**
     * The three volume setters share one shape, a project id and an int level; this interface sets
     * no range for level.
     */
    Single<kotlin.Unit> updateAudioOverlayVolume(ObjectIdParcelable id, int level);

    Single<kotlin.Unit> updateBackgroundSoundVolume(ObjectIdParcelable id, int level);

    Single<kotlin.Unit> updatePreviousProjectDuration(ObjectIdParcelable projectId, long previousProjectDuration);

    Single<kotlin.Unit> updateProcessedVideo(ObjectIdParcelable projectId, UUID videoId);

    Single<kotlin.Unit> updateSceneVolume(ObjectIdParcelable id, int level);

    Single<kotlin.Unit> updateScenes(ObjectIdParcelable projectId, List<Scene> scenes);
}
