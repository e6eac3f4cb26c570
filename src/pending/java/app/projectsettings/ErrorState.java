package app.projectsettings;

public final class ErrorState extends ProjectSettingsState {

    private final Throwable error;

    /**
     * Stores the given Throwable exactly as passed, including null.
     */
    public ErrorState(Throwable error){
        super(null);
        this.error = error;
    }

    public final Throwable getError() {
        return error;
    }

}
