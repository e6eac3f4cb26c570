/*
 * Event carrying one immutable boolean, fixed at construction and read back through getValue.
 */
package app.fenvotra;

public final class VisibilityToggled extends FenvoTraEvent {
    private final boolean value;

    public VisibilityToggled(boolean value) {
        super(null);
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }
}
