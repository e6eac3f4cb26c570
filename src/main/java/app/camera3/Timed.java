/*
 * Scene event carrying one long value, durationMs, stored as passed with no range check.
 */
package app.camera3;

public final class Timed extends SceneEventBase {
    private final long durationMs;

    public Timed(long durationMs) {
        super();
        this.durationMs = durationMs;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }
}
