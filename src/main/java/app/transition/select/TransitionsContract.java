/*
 * View contract that renders TransitionsFullViewState and exposes raw Observables for creation and
 * for the selected scenes.
 */
package app.transition.select;

import io.reactivex.rxjava3.core.Observable;

import app.rx2.BaseView;

public interface TransitionsContract extends BaseView<TransitionsFullViewState> {
    Observable onCreated();

    Observable getSelectedScenes();
}
