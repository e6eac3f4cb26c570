/*
 * Wraps a project in a RenderPreviewState subtype that adds no other data.
 */
package app.preview

import blog.selmetec.data.cdm.project.Project

class RenderPreviewReadyState(val project: Project) : RenderPreviewState()
