/*
 * AuthResult case that carries the Throwable given at construction, read back through getError.
 */
package login;

public final class ErrorState extends AuthResult {
   private final Throwable error;

   public ErrorState(Throwable error) {
      super();
      this.error = error;
   }

   public final Throwable getError() {
      return this.error;
   }
}
