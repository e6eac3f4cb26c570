/*
 * Event carrying one immutable long, set at construction and read back through getValue.
 */
package app.fenvotra;

public final class DurationChanged extends FenvoTraEvent {
    private final long value;

    public DurationChanged(long value) {
        super(null);
        this.value = value;
    }

    public final long getValue() {
        return this.value;
    }
}
