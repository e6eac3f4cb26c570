/*
 * Resolves serializers from lookup maps keyed by base class. Serialization goes by the value's
 * runtime class and deserialization by a serialized class name. Each falls back to a provider
 * function registered for that base class.
 */
package serialization.modules

import serialization.Deserializer
import serialization.Serializer
import serialization.TwoWaySerializer
import kotlin.reflect.KClass

/**
 * The maps are untyped; the serializer and named maps hold an inner map per base class, and the
 * provider maps hold one-argument functions.
 */
internal class PolymorphicSerializersModule(
    private val class2ContextualFactory: Map<*, *>,
    @JvmField val polyBase2Serializers: Map<*, *>,
    private val polyBase2DefaultSerializerProvider: Map<*, *>,
    private val polyBase2NamedSerializers: Map<*, *>,
    private val polyBase2DefaultDeserializerProvider: Map<*, *>
) : SerializersModuleCollector() {

    override fun getContextual(kClass: KClass<*>, typeArgumentsSerializers: List<TwoWaySerializer<*>>): TwoWaySerializer<*>? {
        // The registered factory is only looked up; no contextual serializer is produced
        android.support.v4.media.session.b_2.a(class2ContextualFactory.get(kClass))
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPolymorphicSerializer(baseClass: KClass<*>, value: Any): Serializer<Any>? {
        // A value that is not an instance of baseClass gets null, even if a default provider
        // exists.
        if (!baseClass.isInstance(value)) return null
        // Matches only the exact runtime class, so an unregistered subclass of a registered class
        // misses.
        val registered = (polyBase2Serializers[baseClass] as Map<*, *>?)?.get(value::class) as TwoWaySerializer<*>?
        (registered as? Serializer<Any>)?.let {
            return it
        }
        return (polyBase2DefaultSerializerProvider.get(baseClass) as? (Any) -> Serializer<Any>?)?.invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPolymorphicDeserializer(
        baseClass: KClass<*>,
        serializedClassName: String?
    ): Deserializer<Any>? {
        // A null serializedClassName is still used as the lookup key.
        val registered = (polyBase2NamedSerializers[baseClass] as Map<*, *>?)?.get(serializedClassName) as TwoWaySerializer<*>?
        (registered as? TwoWaySerializer<Any>)?.let {
            return it
        }
        return (polyBase2DefaultDeserializerProvider.get(baseClass) as? (String?) -> Deserializer<Any>?)?.invoke(serializedClassName)
    }
}
