/*
 * Event carrying only a scene, with no enabled or selected flag.
 */
package app.fenvotra

import blog.selmetec.data.cdm.project.scene.Scene

class SceneOnlyState(val scene: Scene) : FenvoTraEvent()
