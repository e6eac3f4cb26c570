/*
 * AuthResult case with no data, shared through the single static instance.
 */
package login;

public final class EmptyState extends AuthResult {
   public static final EmptyState instance;

   static {
      EmptyState state = new EmptyState();
      instance = state;
   }

   private EmptyState() {
      super();
   }
}
