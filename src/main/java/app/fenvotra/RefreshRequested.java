/*
 * Event with no payload, exposed as one shared instance; the private constructor blocks any other.
 */
package app.fenvotra;

public final class RefreshRequested extends FenvoTraEvent {
    public static final RefreshRequested instance;

    private RefreshRequested() {
        super(null);
    }

    static {
        RefreshRequested event = new RefreshRequested();
        instance = event;
    }
}
