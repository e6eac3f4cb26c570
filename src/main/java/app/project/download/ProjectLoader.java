/*
 * Single-method contract that maps a Project to a raw Single, which emits one item or one error.
 */
package app.project.download;

import blog.selmetec.data.cdm.project.Project;

import io.reactivex.rxjava3.core.Single;

public interface ProjectLoader {
  Single load(Project project);
}
