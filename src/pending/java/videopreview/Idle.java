package videopreview;

public final class Idle extends VideoPreviewChange {
  /**
   * Sole instance, because the constructor is private, so identity comparison suffices.
   */
  public static final Idle INSTANCE = new Idle();
  
  private Idle() {
    super(null);
  }
}
