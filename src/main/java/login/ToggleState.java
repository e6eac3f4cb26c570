package login;

/**
 * Carries one boolean, fixed at construction.
 */
public final class ToggleState extends AuthResult {
   private final boolean value;

   public ToggleState(boolean value) {
      super();
      this.value = value;
   }

   public final boolean getValue() {
      return this.value;
   }
}
