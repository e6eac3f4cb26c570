/*
 * Trim state carrying a duration value in milliseconds.
 */
package app.trim;

public final class TrimDuration extends TrimUiState
{
    private final long durationMs;

    public TrimDuration(long durationMs)
    {
        super(null);
        this.durationMs = durationMs;
    }

    public final long getDurationMs()
    {
        return this.durationMs;
    }
}
