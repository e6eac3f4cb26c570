package app.fenvotra

/**
 * Open (not sealed), so the Java events can extend it; a when over these events needs an else.
 */
abstract class FenvoTraEvent() {
    // The Java events call super(null), the form a sealed class's marker constructor took.
    constructor(@Suppress("UNUSED_PARAMETER") marker: Any?) : this()
}
