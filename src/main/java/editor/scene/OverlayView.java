/*
 * View contract over OverlayFullViewState that exposes the overlay editor's user input as
 * raw-typed Observable streams, plus onCreated. The streams cover clicks, selections, text
 * changes, edits, deletes, option results, position changes and drag states. Element types are not
 * declared, so each subscriber has to know what its stream emits and cast it.
 */
package editor.scene;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface OverlayView extends BaseView<OverlayFullViewState> {
    Observable backPresses();

    Observable menuActionClicks();

    Observable previousClicks();

    Observable teldeDexSelections();

    Observable symbolSelections();

    Observable fontFamilySelections();

    Observable fontSizeSelections();

    Observable textColorSelections();

    Observable backgroundColorSelections();

    Observable horizontalAlignmentSelections();

    Observable verticalAlignmentSelections();

    Observable textPropertyClicks();

    Observable textOverlaySelections();

    Observable symbolOverlaySelections();

    Observable textOverlayDeletes();

    Observable teldeDexEdits();

    Observable textChanges();

    Observable textOverlayOptionResults();

    Observable symbolOverlayOptionResults();

    Observable teldeDexResults();

    Observable addTextClicks();

    Observable nextClicks();

    Observable overlayDragStates();

    Observable symbolOverlayDeletes();

    Observable textOverlayPositionChanges();

    Observable symbolOverlayPositionChanges();

    Observable overlayTypeSelections();

    Observable teldeDexDeletes();

    Observable teldeDexOptionResults();

    Observable onCreated();
}
