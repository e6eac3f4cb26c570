/*
 * Snapshots a view as a positioned ImageView and merges animators. createGhostView maps the view's
 * bounds into the scene root's coordinates and has captureBitmap draw the view through that
 * matrix. It then returns an ImageView laid out at the mapped rectangle.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

abstract class TransitionUtils {
    private static final boolean hasAttachCheck = true;
    private static final boolean reparentOverlay = true;
    /**
     * Picture-based capture is used from Android P on; older versions draw straight into an
     * ARGB_8888 bitmap.
     */
    private static final boolean usePictureCapture = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    static View createGhostView(final ViewGroup sceneRoot, final View view, final View viewInOverlay) {
        final Matrix matrix = new Matrix();
        // The matrix starts as the negated scroll offset of viewInOverlay and passes through the
        // two ChangeRecording calls before it maps the view's bounds.
        matrix.setTranslate(-viewInOverlay.getScrollX(), -viewInOverlay.getScrollY());
        ChangeRecording.transformMatrixToGlobal(view, matrix);
        ChangeRecording.transformMatrixToLocal(sceneRoot, matrix);
        final RectF rectF = new RectF(0.0f, 0.0f, (float)view.getWidth(), (float)view.getHeight());
        matrix.mapRect(rectF);
        // Rounding the mapped float edges gives the pixel frame; for example, left 10.4 and right
        // 110.6 become 10 and 111, a width of 101.
        final int round = Math.round(rectF.left);
        final int round2 = Math.round(rectF.top);
        final int round3 = Math.round(rectF.right);
        final int round4 = Math.round(rectF.bottom);
        final ImageView imageView = new ImageView(view.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final Bitmap bitmap = captureBitmap(view, matrix, rectF, sceneRoot);
        // A null bitmap, from an empty rect or a detached scene root, leaves the ImageView blank
        // but still measured and laid out.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // EXACTLY makes the ImageView take exactly the rounded width and
        // height of the mapped rect.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(round3 - round, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(round4 - round2, View.MeasureSpec.EXACTLY));
        imageView.layout(round, round2, round3, round4);
        return (View)imageView;
    }

    // A detached view is temporarily moved into the scene root's overlay so that it can be drawn.
    private static Bitmap captureBitmap(View parent, final Matrix matrix, final RectF rectF, final ViewGroup viewGroup) {
        boolean sceneRootAttached = false;
        boolean viewDetached;
        if (TransitionUtils.hasAttachCheck) {
            viewDetached = !parent.isAttachedToWindow();
            if (viewGroup != null) {
                sceneRootAttached = viewGroup.isAttachedToWindow();
            }
        }
        else {
            viewDetached = false;
        }
        int indexOfChild = 0;
        ViewGroup viewGroup2 = null;
        if (TransitionUtils.reparentOverlay && viewDetached) {
            if (!sceneRootAttached) {
                // If the scene root is detached as well, the view has nowhere to draw, so nothing
                // is captured and null is returned.
                return null;
            }
            // Adding to the overlay takes the view out of its parent, so the old parent and index
            // are saved first for reinsertion at the same position.
            viewGroup2 = (ViewGroup)parent.getParent();
            indexOfChild = viewGroup2.indexOfChild(parent);
            viewGroup.getOverlay().add(parent);
        }
        final int round = Math.round(rectF.width());
        final int round2 = Math.round(rectF.height());
        Bitmap bitmap;
        if (round <= 0 || round2 <= 0) {
            bitmap = null;
        }
        else {
            // Limits the bitmap to about one million pixels.
            final float min = Math.min(1.0f, 1048576.0f / (round * round2));
            final int round3 = Math.round(round * min);
            final int round4 = Math.round(round2 * min);
            matrix.postTranslate(-rectF.left, -rectF.top);
            matrix.postScale(min, min);
            Bitmap bitmap2;
            if (TransitionUtils.usePictureCapture) {
                final Picture picture = new Picture();
                final Canvas canvas = picture.beginRecording(round3, round4);
                canvas.concat(matrix);
                parent.draw(canvas);
                picture.endRecording();
                bitmap2 = Bitmap.createBitmap(picture);
            }
            else {
                bitmap2 = Bitmap.createBitmap(round3, round4, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap2);
                canvas.concat(matrix);
                parent.draw(canvas);
            }
            bitmap = bitmap2;
        }
        // Restoring runs only after drawing: the view leaves the overlay and returns to its saved
        // parent at its saved index.
        if (TransitionUtils.reparentOverlay && viewDetached) {
            viewGroup.getOverlay().remove(parent);
            viewGroup2.addView(parent, indexOfChild);
        }
        return bitmap;
    }

    static Animator mergeAnimators(final Animator animator, final Animator animator2) {
        // Null inputs are skipped, so a single non-null animator is returned as is and two nulls
        // give null; two animators run together in an AnimatorSet.
        if (animator == null) {
            return animator2;
        }
        if (animator2 == null) {
            return animator;
        }
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[] { animator, animator2 });
        return (Animator)set;
    }
}
