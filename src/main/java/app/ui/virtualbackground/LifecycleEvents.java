/*
 * View contract over VirtualBackgroundFullViewState adding raw Observable streams for creation and
 * events.
 */
package app.ui.virtualbackground;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface LifecycleEvents extends BaseView<VirtualBackgroundFullViewState> {

    Observable onCreated();

    Observable getEvents();
}
