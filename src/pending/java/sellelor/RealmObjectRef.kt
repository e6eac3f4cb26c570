/*
 * Reads an object's id, timestamps, label, kind and trimmed text from native memory once, at
 * construction. Equality and hashing ignore those fields and re-read values through a0_2 on every
 * call. They compare the parent pointer's U1 value and the object's O1 id.
 */
package sellelor

import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.a0_2
import io.realm.kotlin.types.RealmInstant
import org.mongodb.kbson.BsonObjectId
import realmbase.RealmHandle
import realmimpl.NativeRealmInstant
import syncmodel.SyncObject

class RealmObjectRef(
    private val realm: RealmHandle,
    private val parentNativePointer: NativePointer,
    private val nativePointer: NativePointer,
): SyncObject {
    private val objectId: BsonObjectId = a0_2.O1(nativePointer)
    private val createdAt: RealmInstant = NativeRealmInstant(a0_2.N1(nativePointer))
    private val updatedAt: RealmInstant = NativeRealmInstant(a0_2.S1(nativePointer))
    private val label: String = a0_2.P1(nativePointer)
    private val kind: String = a0_2.Q1(nativePointer)
    private val text: String = a0_2.R1(nativePointer).trim()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || RealmObjectRef::class != other::class) return false

        other as RealmObjectRef

        if (a0_2.U1(parentNativePointer) != a0_2.U1(other.parentNativePointer)) return false
        return a0_2.O1(nativePointer) == a0_2.O1(other.nativePointer)
    }

    override fun hashCode(): Int {
        // Built from the same two values that equals compares, so equal refs get equal hashes.
        return 31 * a0_2.O1(nativePointer).hashCode() + a0_2.U1(parentNativePointer).toInt()
    }
}
