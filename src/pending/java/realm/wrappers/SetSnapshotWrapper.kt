/*
 * Holds an OverlaySet privately and presents it as a SetAccessor.
 */
package realm.wrappers

import overlay.OverlaySet
import realm.api.SetAccessor

class SetSnapshotWrapper(private val set: OverlaySet) : SetAccessor
