/*
 * Holds an OverlayMap privately and presents it as a MapAccessor.
 */
package realm.wrappers

import overlay.OverlayMap
import realm.api.MapAccessor

class MapSnapshotWrapper(private val map: OverlayMap) : MapAccessor
