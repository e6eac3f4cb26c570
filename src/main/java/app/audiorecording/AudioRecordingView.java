/*
 * Renders AudioRecordingFullViewState through BaseView and exposes ten non-null, untyped
 * Observables, one each for screen creation, scrolling and each button, for a subscriber to turn
 * into actions.
 */
package app.audiorecording;

import androidx.annotation.NonNull;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface AudioRecordingView extends BaseView<AudioRecordingFullViewState> {
  @NonNull
  Observable onCreated();

  @NonNull
  Observable onScrollChanged();

  @NonNull
  Observable recordClicks();

  @NonNull
  Observable stopClicks();

  @NonNull
  Observable playClicks();

  @NonNull
  Observable deleteClicks();

  @NonNull
  Observable saveClicks();

  @NonNull
  Observable cancelClicks();

  @NonNull
  Observable retryClicks();

  @NonNull
  Observable shareClicks();
}
