/*
 * Event with no payload, kept as one shared instance; the private constructor blocks any other.
 */
package app.fenvotra;

public final class LoadStarted extends FenvoTraEvent {
    public static final LoadStarted instance;

    private LoadStarted() {
        super(null);
    }

    static {
        LoadStarted event = new LoadStarted();
        instance = event;
    }
}
