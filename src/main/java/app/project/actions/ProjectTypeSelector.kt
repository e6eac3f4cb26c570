package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

/** Picks the event type from whether the project name is blank. */
class ProjectTypeSelector : Function<Project, ProjectEvent> {
    override fun apply(project: Project): ProjectEvent =
        if (project.name.isBlank()) ParentOverlayItem(project) else AudioRequest(project)
}

/** The project whose name is blank. */
class ParentOverlayItem(val project: Project) : ProjectEvent()

/** The project with a name. */
class AudioRequest(val project: Project) : ProjectEvent()
