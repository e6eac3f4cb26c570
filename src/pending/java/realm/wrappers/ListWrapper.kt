/*
 * Presents a privately held CollaborativeOverlayGroup through the RealmListAccessor interface.
 */
package realm.wrappers

import overlay.CollaborativeOverlayGroup
import realm.api.RealmListAccessor

class ListWrapper(private val list: CollaborativeOverlayGroup) : RealmListAccessor
