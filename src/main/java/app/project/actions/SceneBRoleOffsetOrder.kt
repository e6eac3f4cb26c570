/*
 * Gives the same ascending bRoleOffset order as SceneBRoleOffsetComparator, written as an
 * expression body.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.scene.Scene

class SceneBRoleOffsetOrder : Comparator<Scene> {
    override fun compare(first: Scene, second: Scene): Int = compareValues(first.bRoleOffset, second.bRoleOffset)
}
