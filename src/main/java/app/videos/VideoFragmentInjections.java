/*
 * Three static setters that write a VideoFragment's adapter, fragmentResult and presenter fields,
 * for an injector to call.
 */
package app.videos;

import blog.selmetec.android.features.main.videos.VideoFragment;

import app.video.list.VideoAdapter;

import io.reactivex.rxjava3.subjects.PublishSubject;

// Injections for blog.selmetec.android.features.main.videos.VideoFragment
public abstract class VideoFragmentInjections {
  /**
   * The value is a VideoAdapter, whatever its parameter name, and it goes into the adapter field.
   */
  public static void injectViewModel(VideoFragment fragment, VideoAdapter viewModel) {
    fragment.adapter = viewModel;
  }

  public static void injectSubject(VideoFragment fragment,
      PublishSubject subject) {
    fragment.fragmentResult = subject;
  }

  public static void injectListener(VideoFragment fragment, VideoListPresenter listener) {
    fragment.presenter = listener;
  }
}
