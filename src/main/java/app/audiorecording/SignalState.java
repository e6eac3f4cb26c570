/*
 * Immutable AudioOverlayEvent holding one boolean read through isFlag, the same shape as
 * FlagState.
 */
package app.audiorecording;

public final class SignalState extends AudioOverlayEvent {
    private final boolean flag;

    public SignalState(boolean flag) {
        super();
        this.flag = flag;
    }

    public final boolean isFlag() {
        return this.flag;
    }
}
