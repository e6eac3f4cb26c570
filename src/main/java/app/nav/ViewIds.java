/*
 * Keeps the main container view id in a public, non-final static field.
 */
package app.nav;

public abstract class ViewIds {
    public static int mainContainerId = R.id.mainContainer;
}
