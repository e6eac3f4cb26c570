/*
 * An immutable view state carrying one boolean that says whether something is shown.
 */
package app.scene.add;

public final class Visible extends ViewState {

  private final boolean visible;

  public Visible( boolean visible ) {
    super();
    this.visible = visible;
  }

  public final boolean getVisible() {
    return visible;
  }

}
