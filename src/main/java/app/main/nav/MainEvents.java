/*
 * Exposes the main view's input streams for creation, refresh requests and project selections.
 */
package app.main.nav;

import io.reactivex.rxjava3.core.Observable;

import app.rx2.BaseView;

public interface MainEvents extends BaseView<MainViewState> {
    Observable onCreated();
    Observable getRefreshRequests();
    Observable getProjectSelections();
}
