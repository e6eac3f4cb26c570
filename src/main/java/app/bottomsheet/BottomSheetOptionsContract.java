/*
 * View contract for the bottom-sheet options dialog, which renders full view state and exposes two
 * raw Observable streams.
 */
package app.bottomsheet;

import app.rx2.BaseView;
import io.reactivex.rxjava3.core.Observable;

public interface BottomSheetOptionsContract extends BaseView<BottomSheetOptionsDialogFullViewState> {
    Observable events();

    Observable onCreated();
}
