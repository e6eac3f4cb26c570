/*
 * A BackgroundImageState holding an item list, one Scene and an enabled flag. The list is typed
 * List<*>, so its elements' types go unchecked.
 */
package app.addscene2

import blog.selmetec.data.cdm.project.scene.Scene

class ItemsState(val items: List<*>, val scene: Scene, val enabled:Boolean) : BackgroundImageState()
