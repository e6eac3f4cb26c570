/*
 * Adds an onCreated Observable to the base view that is bound to full-screen preview view state.
 */
package app.preview2;

import io.reactivex.rxjava3.core.Observable;
import app.rx2.BaseView;

public interface Creatable extends BaseView<PreviewFullScreenFullViewState> {
    Observable onCreated();
}
