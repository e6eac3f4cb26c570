/*
 * Sealed base for serializer lookup, so its implementations must stay in this module and package.
 */
package serialization.modules

import serialization.Deserializer
import serialization.Serializer
import serialization.TwoWaySerializer
import kotlin.reflect.KClass

/*
 * Looks up contextual and polymorphic serializers registered in a module.
 */
internal sealed class SerializersModuleCollector {
    /**
     * Overrides inherit the empty-list default and cannot restate it, so callers may omit the
     * type-argument serializers.
     */
    abstract fun getContextual(kClass: KClass<*>, typeArgumentsSerializers: List<TwoWaySerializer<*>> = emptyList()): TwoWaySerializer<*>?
    abstract fun getPolymorphicDeserializer(baseClass: KClass<*>, serializedClassName: String?): Deserializer<Any>?
    abstract fun getPolymorphicSerializer(baseClass: KClass<*>, value: Any): Serializer<Any>?
}
