package app.project.data;

import blog.selmetec.data.cdm.project.Configuration;
import blog.selmetec.data.cdm.project.Disclaimer;
import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.cdm.project.SmartTemplate;
import blog.selmetec.data.cdm.project.Template;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.selmetec.data.entity.common.Orientation;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.UUID;

/**
 * Project store covering queries, creation and per-field updates; each result arrives through an
 * untyped Single.
 */
public interface ProjectRepository {

    Single queryByIds(List ids);

    Single queryBySceneIds(List sceneIds);

    Single queryProject(ObjectIdParcelable id);

    Single saveProject(Project project);

    Single deleteProject(ObjectIdParcelable projectId);

    Single updateProjectFlag(ObjectIdParcelable projectId, boolean flag);

    Single updateConfiguration(ObjectIdParcelable projectId, Configuration configuration);

    /**
     * Takes the same arguments as replaceScenes, so the method name alone decides which operation
     * runs.
     */
    Single addScenes(ObjectIdParcelable projectId, List scenes, String name, boolean flag);

    Single getProjectById(ObjectIdParcelable projectId);

    Single getProjectBySceneId(ObjectIdParcelable sceneId);

    Single getProjectNameBySceneId(ObjectIdParcelable sceneId);

    /**
     * Creation methods take the orientation first; the empty variant needs nothing more.
     */
    Single createProjectFromTemplate(Orientation orientation, Template template);

    Single createProjectFromSmartTemplate(Orientation orientation, SmartTemplate smartTemplate);

    Single createEmptyProject(Orientation orientation);

    Single replaceScenes(ObjectIdParcelable projectId, List scenes, String name, boolean flag);

    Single getAllProjects();

    Single updateScenes(ObjectIdParcelable projectId, List scenes);

    Single renameProject(ObjectIdParcelable projectId, String name);

    Single saveDisclaimer(ObjectIdParcelable projectId, Disclaimer disclaimer);

    Single selectLogo(ObjectIdParcelable projectId, UUID logoId);

    Single selectMusic(ObjectIdParcelable projectId, UUID musicId);

    /**
     * Volumes are plain ints, and this interface enforces no range on them.
     */
    Single updateAudioOverlayVolume(ObjectIdParcelable projectId, int volume);

    Single updateBackgroundSoundVolume(ObjectIdParcelable projectId, int volume);

    /**
     * The duration is a long whose unit this interface does not fix.
     */
    Single updatePreviousProjectDuration(ObjectIdParcelable projectId, long duration);

    Single updateProcessedVideo(ObjectIdParcelable projectId, UUID videoId);

    Single updateSceneVolume(ObjectIdParcelable projectId, int volume);

}
