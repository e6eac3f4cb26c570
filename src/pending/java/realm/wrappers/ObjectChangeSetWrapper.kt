/*
 * Exposes an OverlayObject as the ObjectAccessor target, alongside privately held changed field
 * names.
 */
package realm.wrappers

import overlay.OverlayObject
import realm.api.ObjectAccessor

class ObjectChangeSetWrapper(override val target: OverlayObject, private val changedFields: Array<String>) : ObjectAccessor
