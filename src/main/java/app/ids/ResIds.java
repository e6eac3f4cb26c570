/*
 * Holds a single static, non-final int that is used as a view id.
 */
package app.ids;

public abstract class ResIds {

  public static int VIEW_ID = 2131362841;

}
