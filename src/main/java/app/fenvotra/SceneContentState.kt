/*
 * Event carrying one scene content value and nothing else at all.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.scene.SceneContent

class SceneContentState(val content: SceneContent) : FenvoTraEvent()
