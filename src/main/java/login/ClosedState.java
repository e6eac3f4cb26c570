/*
 * AuthResult case with no data, shared through the single static instance.
 */
package login;

public final class ClosedState extends AuthResult {
   public static final ClosedState instance;

   static {
      ClosedState state = new ClosedState();
      instance = state;
   }

   private ClosedState() {
      super();
   }
}
