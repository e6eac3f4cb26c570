package app.music;

/**
 * Change carrying a failure; the error is stored as given, null included.
 */
public final class SelectMusicErrorState extends SelectMusicChange {
  private final Throwable error;

  public SelectMusicErrorState(Throwable error) {
    super(null);
    this.error = error;
  }

  public final Throwable getError() {
    return this.error;
  }
}
