/*
 * Presents a privately held OverlayMap through the MapAccessor interface.
 */
package realm.wrappers

import overlay.OverlayMap
import realm.api.MapAccessor

class MapWrapper(private val map: OverlayMap) : MapAccessor
