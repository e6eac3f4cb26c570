/*
 * Trim state carrying a start time in milliseconds.
 */
package app.trim;

public final class TrimStart extends TrimUiState {
    private final long startMs;

    public TrimStart(long startMs) {
        super(null);
        this.startMs = startMs;
    }

    public final long getStartMs() {
        return this.startMs;
    }
}
