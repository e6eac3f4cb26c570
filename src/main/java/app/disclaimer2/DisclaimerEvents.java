/*
 * Exposes the disclaimer view's input streams for creation, accept clicks and attribute changes,
 * on a BaseView of DisclaimerViewState.
 */
package app.disclaimer2;

import io.reactivex.rxjava3.core.Observable;

import app.rx2.BaseView;

public interface DisclaimerEvents extends BaseView<DisclaimerViewState> {
    Observable onCreated();
    Observable getAcceptClicks();
    Observable getAttributeChanges();
}
