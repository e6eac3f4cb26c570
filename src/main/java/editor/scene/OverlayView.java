package editor.scene;

import app.rx2.BaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * Every method returns a raw Observable, so the element type of each stream is not fixed by this
 * interface. Subscribers must know what each one emits.
 */
public interface OverlayView extends BaseView {
    Observable backClicks();

    Observable doneClicks();

    Observable cancelClicks();

    Observable teldeDexClicks();

    Observable symbolClicks();

    Observable fontFamilySelections();

    Observable fontSizeSelections();

    Observable textColorSelections();

    Observable backgroundColorSelections();

    Observable horizontalAlignmentSelections();

    Observable verticalAlignmentSelections();

    Observable textPropertySelections();

    Observable overlayClicks();

    Observable overlayLongClicks();

    Observable overlayDeleteClicks();

    Observable editTeldeDexClicks();

    Observable textChanges();

    Observable optionsResults();

    Observable bottomSheetOptionsResults();

    Observable teldeDexEditResults();

    Observable addOverlayClicks();

    Observable previewClicks();

    Observable playClicks();

    Observable pauseClicks();

    Observable seekChanges();

    Observable timelineScrolls();

    Observable styleToggleClicks();

    Observable colorPickerClicks();

    Observable dismissClicks();

    Observable onCreated();
}
