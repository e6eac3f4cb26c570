/*
 * Collaboration change that wraps a Throwable, which getError returns unchanged.
 */
package app.collaboration;

public final class Failure extends CollaborationChange {


  private final Throwable error;

  public Failure(final Throwable error) {
    super();
    this.error = error;
  }

  public final Throwable getError() {
    return error;
  }
}
