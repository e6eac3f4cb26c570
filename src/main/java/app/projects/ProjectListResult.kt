/*
 * Marks a result that carries the whole list of projects.
 */
package app.projects

import app.events7.ProjectModel

class ProjectListResult(val projects: List<ProjectModel>) : ProjectsResult()
