/*
 * A view rendering VideoPreviewState that exposes untyped created, dismiss and video event
 * streams.
 */
package videopreview;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface VideoPreviewView extends BaseView<VideoPreviewState> {
  Observable onCreated();

  Observable onDismiss();

  Observable getVideoEvents();
}
