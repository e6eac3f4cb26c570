package app.trim;

/**
 * What happened on the trim screen: each subclass is one change the presenter reduces into the
 * trim state (scene loaded, start or end moved, progress, saved, error).
 */
public abstract class TrimUiState {
    protected TrimUiState() {
    }

    protected TrimUiState(Object marker) {
    }
}
