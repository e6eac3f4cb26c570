/*
 * Orders scenes by ascending bRoleOffset using compareValues, which sorts null before any non-null
 * value.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene

class SceneBRoleOffsetComparator : Comparator<Scene> {
    override fun compare(first: Scene, second: Scene): Int {
        return compareValues(first.bRoleOffset, second.bRoleOffset)
    }
}
