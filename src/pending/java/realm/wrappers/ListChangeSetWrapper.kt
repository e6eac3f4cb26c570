/*
 * Pairs a CollaborativeOverlayGroup with a list change set, typed as both RealmListAccessor and
 * ListChangeSetAccessor.
 */
package realm.wrappers

import overlay.CollaborativeOverlayGroup
import realm.api.ListChangeSetAccessor
import realm.api.RealmListAccessor

class ListChangeSetWrapper(private val list: CollaborativeOverlayGroup, private val listChangeSet: ListChangeSetAccessor) :
        RealmListAccessor, ListChangeSetAccessor
