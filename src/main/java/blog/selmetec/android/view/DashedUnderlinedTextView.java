/*
 * Text view that draws a dashed line under each line of its text. Construction reads color, width
 * and offset from XML attributes into a stroke Paint with a dash pattern of 5 on, 5 off. onDraw
 * measures every line through the text Layout and draws the dash, then lets the superclass paint
 * the text. The setters change the paint and call invalidate(), so the next draw uses the new
 * values.
 */
package blog.selmetec.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.injection.StringResourceIds;
import app.injection.StyleableAttrs;

public class DashedUnderlinedTextView extends AppCompatTextView {

  private Paint paint;
  private Rect lineBounds;
  /**
   * Kept beside the paint's stroke width because onDraw also uses it to push the line down;
   * setUnderlineWidth updates both.
   */
  private float underlineWidth;
  /**
   * Pixels added below each line's baseline; it is read as a plain integer, so it is not scaled by
   * density.
   */
  private int underlineOffset;

  public DashedUnderlinedTextView(Context context, @Nullable AttributeSet attrs){
    this(context, attrs,0);
  }

  public DashedUnderlinedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr);
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  private void initAttributes(Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
    float density = context.getResources().getDisplayMetrics().density;

    TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.DashedUnderlinedTextView, defStyleAttr, 0);
    @ColorInt int defaultColor = ContextCompat.getColor(context, StringResourceIds.stringIdC);
    int underlineColor = attributes.getColor(StyleableAttrs.DashedUnderlinedTextView_underlineColor,defaultColor);
    // The default is 2dp converted to pixels: on a density of 3.0 that is 6px.
    underlineWidth = attributes.getDimension(StyleableAttrs.DashedUnderlinedTextView_underlineWidth, 2 * density);
    underlineOffset = attributes.getInteger(StyleableAttrs.DashedUnderlinedTextView_underlineOffset, 2);
    // The TypedArray must not be read after recycle, so every value is copied out first.
    attributes.recycle();

    lineBounds = new Rect();
    paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(underlineColor);
    paint.setStrokeWidth(underlineWidth);
    // Dash and gap lengths are in pixels, and the phase of 0 starts each line with a drawn
    // segment.
    paint.setPathEffect(new DashPathEffect(new float[]{5,5}, 0));

  }

  public int getUnderLineColor() {
    return paint.getColor();
  }

  public float getUnderlineWidth() {
    return underlineWidth;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // getLineCount is 0 when no layout exists yet, so the loop never touches a null layout.
    int lineCount = getLineCount();
    Layout layout = getLayout();
    // Underlines each line before the text itself is drawn on top
    for (int lineIndex = 0; lineIndex < lineCount; lineIndex++){
      // getLineBounds returns the line's baseline y and fills lineBounds. The int cast drops the
      // fraction. With offset 2 and width 6, a baseline of 40.7 gives a dash at y 48.
      float ascent = getLineBounds(lineIndex, lineBounds);
      int positionY = (int)ascent + underlineOffset;

      int lineStart = layout.getLineStart(lineIndex);
      int lineEnd = layout.getLineEnd(lineIndex);

      // The offsets lineStart + 1 and lineEnd - 1 can fall outside the text. The exception is then
      // printed, and only that line goes without a dash.
      try {
        float firstOrigin = layout.getPrimaryHorizontal(lineStart);
        // The dash starts at the first character's x and ends at the last character's left x plus
        // the first character's width. Example: first character at 0, second at 12, last at 100
        // gives a dash from 0 to 112.
        float firstCharacterWidth = layout.getPrimaryHorizontal(lineStart + 1) - firstOrigin;
        float lastCharacterWidth = layout.getPrimaryHorizontal(lineEnd - 1);
        canvas.drawLine(
          firstOrigin, positionY+underlineWidth,
          lastCharacterWidth + firstCharacterWidth, positionY+underlineWidth, paint);
      } catch (IndexOutOfBoundsException e) {
        e.printStackTrace();
      }
    }

    super.onDraw(canvas);
  }

  public void setUnderLineColor(int underLineColor) {
    paint.setColor(underLineColor);
    invalidate();
  }

  public void setUnderlineWidth(float underlineWidth) {
    this.underlineWidth = underlineWidth;
    // The field feeds the y position in onDraw and the paint sets the thickness, so both are
    // updated together.
    paint.setStrokeWidth(underlineWidth);
    invalidate();
  }
}
