/*
 * Supplies a realm object's native pointer, keeping the pointer passed at construction in an
 * atomic reference for use once the realm is closed.
 */
package sellelor

import atomic.trace.AtomicFactory
import atomic.trace.AtomicRef
import io.realm.kotlin.internal.BaseRealmImpl
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.a0_2
import realmbase.RealmHandle

class LiveRealmObject(
    realm: RealmHandle,
    nativePointer: NativePointer,
) : EvvoDexDirections(realm) {
    private val pointerHolder: AtomicRef<NativePointer> = AtomicFactory.createRef(nativePointer)

    override fun objectPointer(): NativePointer {
        // A closed realm falls back to the pointer captured at construction
        val pointer =
            if (realm().isClosed()) resolvePointer() else {
                // While the realm is open it must be a BaseRealmImpl, or this cast throws.
                a0_2.I1((realm() as BaseRealmImpl).b().i())
            }
        return pointer
    }

    protected fun resolvePointer(): NativePointer = pointerHolder.get()
}
