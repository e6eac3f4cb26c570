/*
 * View over OptionsDialogFullViewState exposing raw creation and option-selected Observables.
 */
package app.options;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface OptionsDialogView extends BaseView<OptionsDialogFullViewState> {
    Observable onCreated();

    Observable onOptionSelected();
}
