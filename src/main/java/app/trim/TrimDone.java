/*
 * Carries no data; its single shared instance, INSTANCE, stands for this trim state.
 */
package app.trim;

public final class TrimDone extends TrimUiState
{
    public static final TrimDone INSTANCE = new TrimDone();

    /**
     * The private constructor leaves INSTANCE as the only object, so identity comparison is
     * enough.
     */
    private TrimDone()
    {
        super(null);
    }
}
