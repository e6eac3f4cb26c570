/*
 * A TemplatesViewAction subtype that carries the selected Project.
 */
package app.evvodex

import blog.selmetec.data.cdm.project.Project

class ProjectSelectedAction(val project: Project) : TemplatesViewAction()
