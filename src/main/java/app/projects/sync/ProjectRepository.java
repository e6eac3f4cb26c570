/*
 * Declares project operations with raw RxJava types. Observables stream all projects, changes, or
 * one project. Each Single covers a one-shot action on a project keyed by an ObjectIdParcelable:
 * load scenes, fetch, get, create, rename, update, duplicate, publish, export, archive, restore,
 * cancel, delete or add scenes. No element types are declared, so callers must cast what is
 * emitted.
 */
package app.projects.sync;

import blog.selmetec.data.common.ObjectIdParcelable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ProjectRepository {
    Observable observeProjects();

    Observable observeChanges();

    Single loadScenes(ObjectIdParcelable projectId);

    Single fetchProject(ObjectIdParcelable projectId);

    Single duplicateProject(ObjectIdParcelable projectId);

    Single deleteProject(ObjectIdParcelable projectId);

    Single publishProject(ObjectIdParcelable projectId);

    Observable observeProject(ObjectIdParcelable projectId);

    Single createProject(ObjectIdParcelable projectId, String name);

    Single exportProject(ObjectIdParcelable projectId);

    Single archiveProject(ObjectIdParcelable projectId);

    Single cancelProject(ObjectIdParcelable projectId);

    Single updateProject(ObjectIdParcelable projectId, String script, List objects);

    Single restoreProject(ObjectIdParcelable projectId);

    Single addScenes(ObjectIdParcelable projectId, String script, List scenes);

    Single getProject(ObjectIdParcelable projectId);

    Single renameProject(ObjectIdParcelable projectId, String name);
}
