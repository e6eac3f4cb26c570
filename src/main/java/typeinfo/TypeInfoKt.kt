/*
 * Instance check against a KClass through its Java class, plus a TypeInfo factory taking arguments
 * in another order.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

@Suppress("NOTHING_TO_INLINE")
inline fun Any.isInstanceOf(type: KClass<*>): Boolean = type.java.isInstance(this)

fun createTypeInfo(reifiedType: Type, kClass: KClass<*>, type: KType?) = TypeInfo(kClass, reifiedType, type)
