package app.music;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * Raw Observables, so subscribers must cast the emitted items themselves.
 */
public interface SelectMusicViewModel2 extends BaseView<SelectMusicFullViewState> {
  public Observable selectionChanges();

  public Observable onCreated();
}
