/*
 * Orders scenes by ascending bRoleOffset; a null offset counts as 0.0, so it sorts before any
 * positive offset.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import java.util.Comparator

class BRoleOffsetComparator : Comparator<Scene> {
    override fun compare(t1: Scene, t2: Scene): Int = compareValues(t1.bRoleOffset ?: 0.0, t2.bRoleOffset
            ?: 0.0)
}
