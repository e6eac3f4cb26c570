/*
 * Immutable AudioOverlayEvent holding one boolean, read through isFlag.
 */
package app.audiorecording;

public final class FlagState extends AudioOverlayEvent {
    private final boolean flag;

    public FlagState(boolean flag) {
        super();
        this.flag = flag;
    }

    public final boolean isFlag() {
        return this.flag;
    }
}
