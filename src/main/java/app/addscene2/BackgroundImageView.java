/*
 * View contract over BackgroundImageFullViewState exposing five raw-typed Observable event streams
 * with undeclared element types.
 */
package app.addscene2;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface BackgroundImageView extends BaseView<BackgroundImageFullViewState> {
    Observable backPressed();

    Observable clicks();

    Observable selections();

    Observable loads();

    Observable onCreated();
}
