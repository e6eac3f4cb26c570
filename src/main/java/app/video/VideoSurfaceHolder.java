package app.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Pairs a Surface with its SurfaceTexture and texture id.
 */
public interface VideoSurfaceHolder {

  Surface getSurface();

  SurfaceTexture getSurfaceTexture();

  void startRendering();

  void stopRendering();

  int getTextureId();

  void release();
}
