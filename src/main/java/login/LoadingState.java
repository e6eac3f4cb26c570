/*
 * AuthResult case with no data, shared through its one static instance.
 */
package login;

public final class LoadingState extends AuthResult {
   public static final LoadingState instance;

   static {
      LoadingState state = new LoadingState();
      instance = state;
   }

   private LoadingState() {
      super();
   }
}
