/*
 * Exposes an OverlayObject as the target property of ObjectAccessor.
 */
package realm.wrappers

import overlay.OverlayObject
import realm.api.ObjectAccessor

class ObjectWrapper(override val target: OverlayObject) : ObjectAccessor
