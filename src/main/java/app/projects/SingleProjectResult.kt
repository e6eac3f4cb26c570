/*
 * Marks a result that carries exactly one project.
 */
package app.projects

import app.events7.ProjectModel

class SingleProjectResult(val project: ProjectModel) : ProjectsResult()
