/*
 * An immutable view state carrying one boolean that says whether something is enabled.
 */
package app.scene.add;

public final class Enabled extends ViewState {

  private final boolean enabled;

  public Enabled( boolean enabled ) {
    super();
    this.enabled = enabled;
  }

  public final boolean getEnabled() {
    return enabled;
  }

}
