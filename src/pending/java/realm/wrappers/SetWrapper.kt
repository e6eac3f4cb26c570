/*
 * Presents a privately held OverlaySet through the SetAccessor interface.
 */
package realm.wrappers

import overlay.OverlaySet
import realm.api.SetAccessor

class SetWrapper(private val set: OverlaySet) : SetAccessor
