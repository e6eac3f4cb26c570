/*
 * Builds SerialDescriptor instances. Each builder rejects blank names, runs the caller's action on
 * a fresh ClassSerialDescriptorBuilder, and wraps that builder in a SerialDescriptorImpl. The
 * element count is taken from the size of f() after the action has run. Class kinds go through
 * buildClassSerialDescriptor, which buildSerialDescriptor enforces, while primitive descriptors
 * skip the builder.
 */
package serial.descriptor

import serial.primitives.PrimitiveSerialDescriptors

/**
 * Descriptor builders.
 */
object SerialDescriptorBuilders {
    fun createPrimitiveDescriptor(serialName: String, kind: PrimitiveKind): SerialDescriptor {
        // isBlank rejects both "" and whitespace-only names such as " ".
        require(!serialName.isBlank()) { "Blank serial names are prohibited" }
        return PrimitiveSerialDescriptors.create(serialName, kind)
    }

    fun buildClassSerialDescriptor(
        serialName: String,
        typeParameters: Array<out SerialDescriptor>,
        builderAction: (ClassSerialDescriptorBuilder) -> Unit
    ): SerialDescriptor {
        require(!serialName.isBlank()) { "Blank serial names are prohibited" }
        val sdBuilder = ClassSerialDescriptorBuilder(serialName)
        // The size is read after this call, so anything the action adds is counted. The builder
        // itself is stored as well.
        builderAction(sdBuilder)
        return SerialDescriptorImpl(
            serialName = serialName,
            kind = StructureKind.ClassKind,
            elementsCount = sdBuilder.f().size,
            typeParameters = typeParameters.toList(),
            buildSerialDescriptor = sdBuilder
        )
    }

    /**
     * As the default action, this leaves the builder untouched, so the count is the size of f() on
     * a fresh builder.
     */
    private object EmptyBuilderAction : (ClassSerialDescriptorBuilder) -> Unit {
        override fun invoke(builder: ClassSerialDescriptorBuilder) {
        }
    }

    fun buildSerialDescriptor(
        serialName: String,
        kind: SerialKind,
        vararg typeParameters: SerialDescriptor,
        builder: (ClassSerialDescriptorBuilder) -> Unit = EmptyBuilderAction
    ): SerialDescriptor {
        require(!serialName.isBlank()) { "Blank serial names are prohibited" }
        // Only ClassKind is rejected; every other kind passes.
        require(kind != StructureKind.ClassKind) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
        val it = ClassSerialDescriptorBuilder(serialName)
        builder(it)
        return SerialDescriptorImpl(
            serialName = serialName,
            kind = kind,
            elementsCount = it.f().size,
            typeParameters = typeParameters.toList(),
            buildSerialDescriptor = it
        )
    }
}
