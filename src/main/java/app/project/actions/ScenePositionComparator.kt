/*
 * Orders scenes by ascending position.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene
import java.util.Comparator

class ScenePositionComparator : Comparator<Scene> {
    override fun compare(scene1: Scene, scene2: Scene): Int {
        // compareValues places a null position before any non-null one.
        return compareValues(scene1.position, scene2.position)
    }
}
