/*
 * Wraps a project in a RenderPreviewState subtype whose type alone distinguishes it.
 */
package app.preview

import blog.selmetec.data.cdm.project.Project

class RenderPreviewStopState(val project: Project) : RenderPreviewState()
