package app.transition;

import android.graphics.Matrix;
import android.view.View;

/**
 * Maps a matrix between a view's own coordinates and the window's.
 */
abstract class ChangeRecording {
    static void transformMatrixToGlobal(final View view, final Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    static void transformMatrixToLocal(final View view, final Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
