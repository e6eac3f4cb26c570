/*
 * View side of the background-colour screen: renders BackgroundColorFullViewState through BaseView
 * and exposes its user actions and creation as untyped Observable streams.
 */
package app.addscene;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface BackgroundColorViewModel extends BaseView<BackgroundColorFullViewState> {
  public Observable colorSelections();

  public Observable confirmClicks();

  public Observable cancelClicks();

  public Observable closeClicks();

  public Observable onCreated();
}
