package videopreview;

import org.jetbrains.annotations.NotNull;

/**
 * Preview change that carries the failure; the throwable is required non-null.
 */
public final class Error extends VideoPreviewChange {
  private final Throwable throwable;
  
  @NotNull
  public final Throwable getThrowable() {
    return this.throwable;
  }
  
  public Error(@NotNull Throwable throwable) {
    super(null);
    this.throwable = throwable;
  }
}
