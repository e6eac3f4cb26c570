/*
 * Renders FaceDetectedFullViewState via BaseView and exposes capture and back actions as untyped
 * Observables.
 */
package app.facedetect;

import app.rx2.BaseView;
import io.reactivex.rxjava3.core.Observable;

public interface FaceDetectedInput extends BaseView<FaceDetectedFullViewState>
{
    Observable captureEvents();

    Observable backEvents();
}
