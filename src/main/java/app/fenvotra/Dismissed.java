/*
 * Event with no payload, kept as one shared instance; the private constructor blocks any other.
 */
package app.fenvotra;

public final class Dismissed extends FenvoTraEvent {
    public static final Dismissed instance;

    private Dismissed() {
        super(null);
    }

    static {
        Dismissed event = new Dismissed();
        instance = event;
    }
}
