/*
 * Exposes the LUT view's input streams for creation, intensity changes and scene selections.
 */
package app.lut;

import io.reactivex.rxjava3.core.Observable;

import app.rx2.BaseView;

public interface LutEvents extends BaseView<LutFullViewState> {
    Observable onCreated();
    Observable getIntensityChanges();
    Observable getSceneSelections();
}
