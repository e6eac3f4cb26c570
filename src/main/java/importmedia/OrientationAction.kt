/*
 * Import-media action holding one Orientation value for the screen.
 */
package importmedia

import blog.selmetec.data.entity.common.Orientation

class OrientationAction(val orientation: Orientation): ImportMediaAction()
