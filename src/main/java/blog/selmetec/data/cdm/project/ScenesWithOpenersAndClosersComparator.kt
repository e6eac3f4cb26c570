/*
 * Casts both compared values to Scene, so sorting anything else throws ClassCastException.
 */
package blog.selmetec.data.cdm.project

import blog.selmetec.data.cdm.project.scene.Scene

// Orders scenes by their position.
class ScenesWithOpenersAndClosersComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as Scene).position, (b as Scene).position)
    }
}
