/*
 * Declares loading of one Project, returning a raw RxJava Single.
 */
package app.data.project;

import blog.selmetec.data.cdm.project.Project;

import io.reactivex.rxjava3.core.Single;

public interface ProjectLoader {

    Single loadProject(final Project project);
}
