/*
 * Renders from a SurfaceTexture, exposes its texture id and frees its resources on release.
 */
package app.video;

import android.graphics.SurfaceTexture;

public interface TextureRenderer {


  void setSurfaceTexture(SurfaceTexture surfaceTexture);

  int getTextureId();

  void release();
}
