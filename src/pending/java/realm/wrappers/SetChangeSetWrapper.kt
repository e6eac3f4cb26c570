/*
 * Pairs an OverlaySet with a set change set, typed as SetAccessor and SetChangeSetAccessor.
 */
package realm.wrappers

import overlay.OverlaySet
import realm.api.SetAccessor
import realm.api.SetChangeSetAccessor

class SetChangeSetWrapper(private val set: OverlaySet, private val setChangeSet: SetChangeSetAccessor) :
SetAccessor, SetChangeSetAccessor
