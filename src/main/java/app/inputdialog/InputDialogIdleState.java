package app.inputdialog;

public final class InputDialogIdleState extends InputChange {
    /**
     * The idle change holds no data, so one shared instance serves every use.
     */
    public static final InputDialogIdleState INSTANCE = new InputDialogIdleState();

    private InputDialogIdleState() {
        super(null);
    }
}
