package app.audiorecording;

/**
 * Immutable event holding one boolean flag.
 */
public final class SignalState extends AudioOverlayEvent {
    private final boolean flag;

    public SignalState(boolean z) {
        super();
        this.flag = z;
    }

    public final boolean isFlag() {
        return this.flag;
    }
}
