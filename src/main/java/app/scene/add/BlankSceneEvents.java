/*
 * Defines the view contract for the blank-scene screen: it renders NewBlankSceneFullViewState and
 * exposes each user action as an Observable stream.
 */
package app.scene.add;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface BlankSceneEvents extends BaseView<NewBlankSceneFullViewState> {

  Observable onCreated();

  Observable getTitleChanges();

  Observable getTextChanges();

  Observable getConfirmClicks();

  Observable getCancelClicks();

  Observable getSceneSelected();

}
