/*
 * Pairs an OverlayMap with a map change set, typed as MapAccessor and MapChangeSetAccessor.
 */
package realm.wrappers

import overlay.OverlayMap
import realm.api.MapAccessor
import realm.api.MapChangeSetAccessor

class MapChangeSetWrapper(private val map: OverlayMap, private val mapChangeSet: MapChangeSetAccessor) :
        MapAccessor, MapChangeSetAccessor
