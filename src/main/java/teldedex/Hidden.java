/*
 * Edit-dialog action for hiding; a new instance is created per use.
 */
package teldedex;

public final class Hidden extends TeldeDexEditDialogAction {
    public Hidden() {
        super(null);
    }
}
