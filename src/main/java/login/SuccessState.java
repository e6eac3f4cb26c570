package login;

/**
 * Private constructor and single instance, so instances can be compared with ==.
 */
public final class SuccessState extends AuthResult {
   public static final SuccessState instance;

   static {
      SuccessState state = new SuccessState();
      instance = state;
   }

   private SuccessState() {
      super();
   }
}
