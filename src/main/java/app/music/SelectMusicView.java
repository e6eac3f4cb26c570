/*
 * View contract that renders SelectMusicFullViewState and exposes selection changes and creation
 * as untyped Observables.
 */
package app.music;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface SelectMusicView extends BaseView<SelectMusicFullViewState> {
  public Observable selectionChanges();

  public Observable onCreated();
}
