/*
 * Renders VideoFullViewState through BaseView and exposes nineteen non-null Observables for
 * lifecycle, search, filter, paging, selection, item, upload and player events. Because the
 * Observables are raw, each subscriber must cast what its stream emits.
 */
package app.videos;

import androidx.annotation.NonNull;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface VideoFragmentView extends BaseView<VideoFullViewState> {
  @NonNull
  Observable onCreated();

  @NonNull
  Observable refreshes();

  @NonNull
  Observable searchQueries();

  @NonNull
  Observable backClicks();

  @NonNull
  Observable filterChanges();

  @NonNull
  Observable scrollEnds();

  @NonNull
  Observable pageChanges();

  @NonNull
  Observable reloads();

  @NonNull
  Observable selectionChanges();

  @NonNull
  Observable visibilityChanges();

  @NonNull
  Observable itemClicks();

  @NonNull
  Observable itemLongClicks();

  @NonNull
  Observable uploadClicks();

  @NonNull
  Observable resumes();

  @NonNull
  Observable videoSelections();

  @NonNull
  Observable playerReady();

  @NonNull
  Observable optionsClicks();

  @NonNull
  Observable pauseClicks();

  @NonNull
  Observable pauses();
}
