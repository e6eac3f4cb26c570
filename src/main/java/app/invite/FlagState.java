/*
 * An InviteChange carrying a single boolean flag, read through getFlag.
 */
package app.invite;

public final class FlagState extends InviteChange {
  private final boolean flag;

  public FlagState(boolean flag) {
    super();
    this.flag = flag;
  }

  public final boolean getFlag() {
    return this.flag;
  }
}
