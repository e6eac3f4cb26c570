/*
 * Asynchronous project lookups returning untyped RxJava Singles: by project id, by scene id and by
 * lists of either, plus an update that records a processed video for a project.
 */
package app.project.data;

import blog.selmetec.data.common.ObjectIdParcelable;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.UUID;

public interface ProjectDataSource {

    Single queryByIds(List ids);

    Single queryBySceneIds(List sceneIds);

    Single queryProject(ObjectIdParcelable id);

    Single getProjectById(ObjectIdParcelable projectId);

    Single getProjectBySceneId(ObjectIdParcelable sceneId);

    Single updateProcessedVideo(ObjectIdParcelable projectId, UUID videoId);

}
