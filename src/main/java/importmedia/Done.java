/*
 * Import-media action for completion, shared as one instance behind a private constructor.
 */
package importmedia;

public final class Done extends ImportMediaAction {
    public static final Done INSTANCE = new Done();

    private Done() {
        super(null);
    }
}
