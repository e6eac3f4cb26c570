package blog.selmetec.data.colaboration.models

import ah.companionOrNull
import ch.ErrorResult2
import ch.createPropertyInfo
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType

import java.util.LinkedHashMap

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

import nh.ClassKind

import oh.ErrorChange2
import oh.AssetResult as OhAssetResult
import oh.CollaborativeOverlayGroup
import oh.BackgroundVideoItemBinding

import tg.UpdatePolicy

import vg.createList

import wg.ObjectReference
import wg.ClassMetadata
import wg.ElementKind
import wg.ManagedRealmList
import wg.RealmObjectHelper
import wg.RealmObjectInternal

/**
 * Stored as an embedded object with two string lists and one string; each property uses its
 * backing field until io_realm_kotlin_objectReference is set.
 */
open class ScenePermission: ErrorChange2, RealmObjectInternal {
    override var io_realm_kotlin_objectReference: ObjectReference<ScenePermission>? = null

    var invitedUsers: CollaborativeOverlayGroup<String> = createList<String>()
        get() {
            // Without an object reference the instance is unmanaged and the backing field holds
            // the list; once managed, reads go to the database list.
            val ref = io_realm_kotlin_objectReference ?: return field
            // For String, companionOrNull yields null and the class is not OhAssetResult, so
            // elementKind resolves to PRIMITIVE.
            val elementClass = String::class
            val companion = companionOrNull(elementClass)
            // How the list elements are stored depends on whether they are Realm objects
            val elementKind = if (companion == null) {
                if (elementClass == OhAssetResult::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) ElementKind.EMBEDDED_OBJECT else ElementKind.REALM_OBJECT
            }
            return RealmObjectHelper.getList(ref, ref.propertyInfoOrThrow("invitedUsers"), elementClass, elementKind)
        }
        set(value) {
            val ref = io_realm_kotlin_objectReference
            if (ref == null) {
                field = value
            } else {
                val elementClass = String::class
                val companion = companionOrNull(elementClass)
                val elementKind = if (companion == null) {
                    if (elementClass == OhAssetResult::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else {
                    if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) ElementKind.EMBEDDED_OBJECT else ElementKind.REALM_OBJECT
                }
                val list = RealmObjectHelper.getList(ref, ref.propertyInfoOrThrow("invitedUsers"), elementClass, elementKind)
                // Assigning the managed list to itself must not clear it
                if (value !is ManagedRealmList<*> || !RealmInterop.realm_equals(list.nativePointer, value.nativePointer)) {
                    // Once cleared, list.size is 0, so insertAll writes value back from index 0 in
                    // its original order.
                    list.clear()
                    list.operator.insertAll(list.size, value, UpdatePolicy.ALL, LinkedHashMap())
                }
            }
        }

    var sceneId: String = ""
        get() {
            val ref = io_realm_kotlin_objectReference ?: return field
            val transport = with(RealmInterop) {
                JvmMemAllocator.realm_get_value(ref.objectPointer, ref.propertyInfoOrThrow("sceneId").key)
            }
            val value = if (transport.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else transport
            // The schema marks sceneId non-nullable, so a stored null would surface here as a
            // NullPointerException from !!.
            return value?.value?.string!!
        }
        set(value) {
            val ref = io_realm_kotlin_objectReference
            if (ref == null) {
                field = value
            } else {
                ref.checkValid()
                val key = ref.propertyInfoOrThrow("sceneId").key
                val metadata = ref.metadata
                val primaryKey = metadata.primaryKeyProperty?.key
                // The schema below declares no primary key, so for this class the check is not
                // expected to reject sceneId; it only guards a key that is marked primary.
                if (primaryKey != null && key == primaryKey) {
                    val name = metadata[primaryKey]!!.name
                    throw IllegalArgumentException("Cannot update primary key property '${ref.className}.$name'")
                }
                // The string transport lives in this allocator, so it is freed only after
                // setValueByKey has consumed it.
                val allocator = JvmMemTrackingAllocator()
                RealmObjectHelper.setValueByKey(ref, key, allocator.stringTransport(value))
                allocator.free()
            }
        }

    var users: CollaborativeOverlayGroup<String> = createList<String>()
        get() {
            val ref = io_realm_kotlin_objectReference ?: return field
            val elementClass = String::class
            val companion = companionOrNull(elementClass)
            val elementKind = if (companion == null) {
                if (elementClass == OhAssetResult::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) ElementKind.EMBEDDED_OBJECT else ElementKind.REALM_OBJECT
            }
            return RealmObjectHelper.getList(ref, ref.propertyInfoOrThrow("users"), elementClass, elementKind)
        }
        set(value) {
            val ref = io_realm_kotlin_objectReference
            if (ref == null) {
                field = value
            } else {
                val elementClass = String::class
                val companion = companionOrNull(elementClass)
                val elementKind = if (companion == null) {
                    if (elementClass == OhAssetResult::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
                } else {
                    if (companion.io_realm_kotlin_classKind == ClassKind.EMBEDDED) ElementKind.EMBEDDED_OBJECT else ElementKind.REALM_OBJECT
                }
                val list = RealmObjectHelper.getList(ref, ref.propertyInfoOrThrow("users"), elementClass, elementKind)
                // As with invitedUsers, reassigning the same managed list skips clear(), which
                // would otherwise empty the source before it is copied.
                if (value !is ManagedRealmList<*> || !RealmInterop.realm_equals(list.nativePointer, value.nativePointer)) {
                    list.clear()
                    list.operator.insertAll(list.size, value, UpdatePolicy.ALL, LinkedHashMap())
                }
            }
        }

    /**
     * Equality and hashing both go through RealmObjectHelper, so the two stay consistent with each
     * other.
     */
    override fun equals(other: Any?): Boolean = RealmObjectHelper.objectEquals(this, other)
    override fun hashCode(): Int = RealmObjectHelper.objectHashCode(this)
    override fun toString(): String = RealmObjectHelper.objectToString(this)

    /**
     * The reference is still null while this runs, so each setter just stores into its backing
     * field.
     */
    constructor(
        invitedUsers: CollaborativeOverlayGroup<String> = createList<String>(),
        sceneId: String = "",
        users: CollaborativeOverlayGroup<String> = createList<String>()
    ) : this() {
        this.invitedUsers = invitedUsers
        this.sceneId = sceneId
        this.users = users
    }
    /**
     * Required by io_realm_kotlin_newInstance, which builds instances with no arguments.
     */
    constructor()
    companion object Companion: ClassMetadata<ScenePermission> {
        override val io_realm_kotlin_class: KClass<ScenePermission> = ScenePermission::class
        override val io_realm_kotlin_className: String = "ScenePermission"
        // Keys must match the property names given in io_realm_kotlin_schema, since fields are
        // looked up by those names.
        @Suppress("UNCHECKED_CAST")
        override val io_realm_kotlin_fields: Map<String, KMutableProperty1<BackgroundVideoItemBinding, Any?>> = mapOf<String, KMutableProperty1<BackgroundVideoItemBinding, Any?>>(
            "invitedUsers" to (ScenePermission::invitedUsers as KMutableProperty1<BackgroundVideoItemBinding, Any?>),
            "sceneId" to (ScenePermission::sceneId as KMutableProperty1<BackgroundVideoItemBinding, Any?>),
            "users" to (ScenePermission::users as KMutableProperty1<BackgroundVideoItemBinding, Any?>)
        )
        override val io_realm_kotlin_primaryKey: KMutableProperty1<ScenePermission, Any?>? = null
        // Must agree with isEmbedded = true in the schema; an embedded class carries no primary
        // key, which matches the null above.
        override val io_realm_kotlin_classKind: ClassKind = ClassKind.EMBEDDED

        override fun io_realm_kotlin_newInstance(): Any = ScenePermission()

        override fun io_realm_kotlin_schema(): Any {
            val classInfo = ClassInfo.create(
                name = "ScenePermission",
                primaryKey = null,
                numProperties = 3L,
                isEmbedded = true,
                isAsymmetric = false
            )
            return ErrorResult2(
                classInfo,
                listOf(
                    createPropertyInfo(
                        propertyName = "invitedUsers",
                        publicName = "",
                        type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                        collectionType = CollectionType.RLM_COLLECTION_TYPE_LIST,
                        linkTarget = null,
                        linkOriginPropertyName = "",
                        isFulltextIndexed = false,
                        isPrimary = false,
                        isNullable = false,
                        isComputed = false,
                    ),
                    createPropertyInfo(
                        propertyName = "sceneId",
                        publicName = "",
                        type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                        collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE,
                        linkTarget = null,
                        linkOriginPropertyName = "",
                        isFulltextIndexed = false,
                        isPrimary = false,
                        isNullable = false,
                        isComputed = false,
                    ),
                    createPropertyInfo(
                        propertyName = "users",
                        publicName = "",
                        type = PropertyType.RLM_PROPERTY_TYPE_STRING,
                        collectionType = CollectionType.RLM_COLLECTION_TYPE_LIST,
                        linkTarget = null,
                        linkOriginPropertyName = "",
                        isFulltextIndexed = false,
                        isPrimary = false,
                        isNullable = false,
                        isComputed = false,
                    )
                )
            )
        }
    }
}
