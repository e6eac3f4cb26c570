/*
 * Main tab view contract bound to MainTabFullViewState through BaseView, exposing navigation, data
 * and scroll Observables.
 */
package app.maintab;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface MainTabEvents extends BaseView<MainTabFullViewState> {
    Observable getNavigationEvents();

    Observable getDataEvents();

    Observable getScrollEvents();
}
