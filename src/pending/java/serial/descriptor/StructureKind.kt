package serial.descriptor

/**
 * A kind of a structure descriptor.
 */
public sealed class StructureKind : SerialKind() {
    /**
     * Sealed, so a when over these four objects needs no else branch.
     */
    public object ListKind : StructureKind()

    public object MapKind : StructureKind()

    public object ClassKind : StructureKind()

    public object ObjectKind : StructureKind()
}
