/*
 * Wraps a project in another RenderPreviewState subtype; only its class distinguishes it.
 */
package app.preview

import blog.selmetec.data.cdm.project.Project

class RenderPreviewStartState(val project: Project) : RenderPreviewState()
