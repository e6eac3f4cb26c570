package app.ui

import blog.selmetec.data.cdm.project.scene.Scene

/**
 * The scene the user copied in the project editor ("copy scene"), kept app-wide until it is
 * pasted as a duplicate into a project (di2.ServiceModule provides it).
 */
class ClipboardManager {
    var scene: Scene? = null
        private set

    /** The copied scene, or null while nothing was copied. */
    fun content(): Scene? = scene

    fun copy(scene: Scene) {
        this.scene = scene
    }
}
