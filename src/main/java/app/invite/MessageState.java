/*
 * An InviteChange carrying a single String value, read through getValue.
 */
package app.invite;

public final class MessageState extends InviteChange {
  private final String value;

  public MessageState(String value) {
    super();
    this.value = value;
  }

  public final String getValue() {
    return this.value;
  }
}
