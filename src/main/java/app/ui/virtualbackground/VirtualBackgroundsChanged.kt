/*
 * Carries a freshly loaded background list together with the scene holding the current selection.
 */
package app.ui.virtualbackground

import blog.selmetec.data.cdm.asset.VirtualBackground
import blog.selmetec.data.cdm.project.scene.Scene

class VirtualBackgroundsChanged(
		val virtualBackgrounds: List<VirtualBackground>,
		val scene: Scene
) : VirtualBackgroundChange()
