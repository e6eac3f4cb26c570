/*
 * Trim state carrying a progress value in milliseconds.
 */
package app.trim;

public final class TrimProgress extends TrimUiState {
    private final long progressMs;

    public TrimProgress(long progressMs) {
        super(null);
        this.progressMs = progressMs;
    }

    public final long getProgressMs() {
        return this.progressMs;
    }
}
