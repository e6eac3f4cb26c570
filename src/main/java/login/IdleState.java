/*
 * AuthResult case with no data, shared through the single static instance.
 */
package login;

public final class IdleState extends AuthResult {
   public static final IdleState instance;

   static {
      IdleState state = new IdleState();
      instance = state;
   }

   private IdleState() {
      super();
   }
}
