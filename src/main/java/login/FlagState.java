/*
 * AuthResult case carrying one boolean, fixed at construction and read through getValue.
 */
package login;

public final class FlagState extends AuthResult {
   private final boolean value;

   public FlagState(boolean value) {
      super();
      this.value = value;
   }

   public final boolean getValue() {
      return this.value;
   }
}
