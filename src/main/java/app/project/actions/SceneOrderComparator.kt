/*
 * Orders scenes by ascending position, compared with compareValues.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import java.util.Comparator

class SceneOrderComparator : Comparator<Scene> {
    override fun compare(t1: Scene, t2: Scene): Int = compareValues(t1.position, t2.position)
}
