package app.project;

import app.components.ServiceLauncher;

/**
 * Combines {@link ServiceLauncher} with the operations of {@link ProjectService}.
 */
public interface ProjectClient extends ServiceLauncher, ProjectService {

    /** The delete by a lone id (DeletePipeline's SceneDeleteMapper): the service's delete of that project. */
    default io.reactivex.rxjava3.core.Observable deleteById(blog.selmetec.data.common.ObjectIdParcelable id) {
        return deleteProject(id);
    }

    /** The project sheet's other item (ProjectActionHandler): the only call by a lone project id that nothing else makes, the service's leave of that project. */
    default io.reactivex.rxjava3.core.Observable map(blog.selmetec.data.common.ObjectIdParcelable id) {
        return leaveProject(id);
    }
}
