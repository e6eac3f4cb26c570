/*
 * Holds a CollaborativeOverlayGroup privately and presents it as a RealmListAccessor.
 */
package realm.wrappers

import overlay.CollaborativeOverlayGroup
import realm.api.RealmListAccessor

class ListSnapshotWrapper(private val list: CollaborativeOverlayGroup) : RealmListAccessor
