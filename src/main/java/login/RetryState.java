package login;

/**
 * Private constructor and single instance, so instances can be compared with ==.
 */
public final class RetryState extends AuthResult {
   public static final RetryState instance;

   static {
      RetryState state = new RetryState();
      instance = state;
   }

   private RetryState() {
      super();
   }
}
