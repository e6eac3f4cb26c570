/*
 * A MainEvent with no fields that marks loading; a fresh object is made on each construction.
 */
package app.main.nav;

public final class Loading extends MainEvent {

    public Loading() {
        super(null);
    }

}
