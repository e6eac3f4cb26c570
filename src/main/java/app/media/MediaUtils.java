package app.media;

import logging.Logger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Static bitmap, PCM and formatting helpers. Methods that call applyAlpha recycle the bitmap
 * passed to it.
 */
public abstract class MediaUtils {

    private static final Object lock = new Object();

    /*
     * Copy the image into a new one that is one pixel larger on every side, leaving a transparent border.
     */
    public static Bitmap padBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The new bitmap starts fully transparent, and the source is copied in at offset (1,1). A
        // 100x50 input gives a 102x52 result.
        Bitmap processed = Bitmap.createBitmap(2 + w, 2 + h, bitmap.getConfig());
        int[] src = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        processed.setPixels(src, 0, w, 1, 1, w, h);
        return processed;
    }

    /**
     * Reduce or increase audio signal volume
     *
     * @param buffer In byte array format
     * @param volume between 0.0d and 1.0d for reduction, anything over 1.0d for increase
     * @return the same byte array buffer for convenience
     */
    public static byte[] scaleVolume(byte[] buffer, final double volume, final int readBytes) {
        // Reads 16-bit little-endian signed samples. readBytes must be even and no larger than
        // buffer.length, because buffer[i + 1] is read on every step.
        for (int i = 0; i < readBytes; i += 2) {
            short sample = (short) (((buffer[i + 1] & 0xff) << 8) | (buffer[i] & 0xff));
            // The compound assignment narrows back to short, so results outside the short range
            // wrap. 20000 at volume 2.0 becomes -25536. In range, bytes 0x10,0x27 (10000) at 0.5
            // become 5000, written as 0x88,0x13.
            sample *= volume;
            buffer[i] = (byte) sample;
            buffer[i + 1] = (byte) (sample >> 8);
        }
        return buffer;
    }

    public static byte[] allocateBuffer(int size) {
        return new byte[size];
    }

    /**
     * Decode an image file, sampled down towards the given width.
     *
     * @param file    The image file.
     * @param maxSize The target width.
     * @param scale   Whether to scale the result to exactly the target width.
     * @return The decoded bitmap, or null if decoding failed.
     */
    public static Bitmap decodeScaledBitmap(final File file, int maxSize, boolean scale) {

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // This bounds-only pass reads the size without allocating pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);

        // Determine sample size
        int sampleSize = 1;
        // Halves until one more halving would drop to or below maxSize. A 4000-wide image with
        // maxSize 1000 gets sampleSize 2 and decodes at 2000 wide.
        while (o.outWidth / (2 * sampleSize) > maxSize) {
            sampleSize *= 2;
        }

        o.inJustDecodeBounds = false;
        o.inSampleSize = sampleSize;

        try {
            Bitmap resampled = BitmapFactory.decodeFile(file.getAbsolutePath(), o);

            if (scale && resampled.getWidth() != maxSize) {
                int h = resampled.getHeight();
                // Keeps the aspect ratio. 2000x1500 scaled to 1000 wide gives 750 high.
                int maxHeight = (int) (maxSize / ((double) resampled.getWidth() / h));
                Bitmap scaled = Bitmap.createScaledBitmap(resampled, maxSize, maxHeight, true);

                // Get rid of the larger bitmap
                resampled.recycle();

                return scaled;
            }

            return resampled;

        } catch (Exception e) {
            Logger.error(e, "Error decoding image");
        }

        return null;
    }

    /**
     * Render static text into bitmap.
     *
     * @param marginLeft    Margin of text in box.
     * @param marginRight   Margin of text in box.
     * @param marginTop     Margin of text in box.
     * @param marginBottom  Margin of text in box.
     * @param width         Final width of the bitmap.
     * @param height        Final height of the bitmap.
     * @param paint         Paint object containing the Typeface for the text.
     * @param halign        Horizontal gravity of the text.
     * @param valign        Vertical gravity of the text.
     * @return Bitmap containing the rendered text.
     */
    public static Bitmap drawStaticText(String text, float textSize, int color, int backgroundColor,
                                        Typeface typeface, int style, float marginLeft, float marginRight, int marginTop, int marginBottom,
                                        int width, int height, TextPaint paint, int halign, int valign) {
        // Negative margins are clamped so they cannot widen the layout beyond the bitmap.
        if (marginLeft < 0) {
            marginLeft = 0;
        }
        if (marginRight < 0) {
            marginRight = 0;
        }
        Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
        // Gravity.LEFT and Gravity.RIGHT are not equal to START and END, so they fall through and
        // stay centered.
        switch (halign) {
            case Gravity.START:
                align = Layout.Alignment.ALIGN_NORMAL;
                break;
            case Gravity.CENTER:
                align = Layout.Alignment.ALIGN_CENTER;
                break;
            case Gravity.END:
                align = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }
        StaticLayout layout = new StaticLayout(text, paint, (int) (width - marginLeft - marginRight),
                align, 1, 0, false);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float x = marginLeft;
        float y = marginTop;
        if (align == Layout.Alignment.ALIGN_CENTER) {
            // The layout is width minus both margins wide, so this is the mean of the margins.
            // Margins 10 and 30 give x = 20.
            x = (width - layout.getWidth()) / 2f;
        } else if (align == Layout.Alignment.ALIGN_OPPOSITE) {
            // This works out to marginLeft. ALIGN_OPPOSITE inside the layout already pushes the
            // lines right.
            x = width - layout.getWidth() - marginRight;
        }
        if (valign == Gravity.BOTTOM) {
            y = height - layout.getHeight();
        } else if (valign == Gravity.CENTER_VERTICAL) {
            // Integer halves truncate. Height 101 with a 40-pixel layout puts the text at y = 30.
            y = height / 2 - layout.getHeight() / 2;
        }
        canvas.save();
        Paint bgPaint = new Paint();
        bgPaint.setColor(backgroundColor);
        // The background fills the whole bitmap, margins included.
        canvas.drawRect(new RectF(0, 0, width, height), bgPaint);
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    /**
     * Apply an overall alpha value to the given bitmap. The original bitmap
     * will be recycled after drawing.
     *
     * @return A new bitmap object with the alpha applied.
     */
    public static Bitmap applyAlpha(Bitmap bitmap, int alpha) {
        Paint alphaPaint = new Paint();
        alphaPaint.setAlpha(alpha);
        Bitmap alphaBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alphaBitmap);
        canvas.drawBitmap(bitmap, 0, 0, alphaPaint);
        // The caller's bitmap cannot be used after this call.
        bitmap.recycle();
        return alphaBitmap;
    }

    /**
     * Selects the first audio track of an extractor.
     *
     * @param extractor An extractor to use or null.
     * @return The index of the audio track, or -1 if there is none.
     */
    public static int selectAudioTrack(MediaExtractor extractor) {
        int audioIndex = -1;

        // A null extractor, or one with no audio track, returns -1 and selects nothing. Only the
        // first matching track is selected.
        if (extractor != null) {
            int trackCount = extractor.getTrackCount();
            if (trackCount > 0) {
                // Get the index of the audio track
                for (int i = 0; i < extractor.getTrackCount(); ++i) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    if (isAudioFormat(format)) {
                        audioIndex = i;
                        extractor.selectTrack(audioIndex);
                        break;
                    }
                }
            }
        }

        return audioIndex;
    }

    public static String formatDate(long milliseconds) {
        // SimpleDateFormat is not thread-safe, so each call builds its own.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        return dateFormat.format(milliseconds);
    }

    public static String formatMinutesSeconds(long milliseconds) {
        // Whitespace is stripped after formatting. 125000 ms formats as " 2:05" and is returned as
        // "2:05".
        return String.format(Locale.getDefault(), "%2d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))).replaceAll("\\s+", "");
    }

    public static String getMimeType(MediaFormat mediaFormat) {
        return mediaFormat.getString(MediaFormat.KEY_MIME);
    }

    public static String formatSecondsTenths(long milliseconds) {
        return String.format(Locale.getDefault(), "%2d.%2d",
                TimeUnit.MILLISECONDS.toSeconds(milliseconds),
                (TimeUnit.MILLISECONDS.toMillis(milliseconds) / 100) % 10).replaceAll("\\s+", "");
    }

    /**
     * Determine whether the given media format is an audio format.
     *
     * @param format The format object to test.
     * @return True if it is an audio format, false if it is not.
     */
    public static boolean isAudioFormat(MediaFormat format) {
        String mime = getMimeType(format);
        // Audio MIME types that contain "unknown" are not counted as audio.
        return mime.startsWith("audio/") && !mime.contains("unknown");
    }

    /**
     * Determine whether the given media format is a video format.
     *
     * @param format The format object to test.
     * @return True if it is a video format, false if it is not.
     */
    public static boolean isVideoFormat(MediaFormat format) {
        String mime = getMimeType(format);
        return mime.startsWith("video/");
    }

    /**
     * Render text to a bitmap.
     *
     * @param text            Text to render.
     * @param paddingLeft     Left padding.
     * @param paddingTop      Top padding.
     * @param paddingRight    Right padding.
     * @param paddingBottom   Bottom padding.
     * @param minWidth        Together with minHeight, when both are positive the text is laid out
     *                        in a box of surfaceWidth by surfaceHeight.
     * @param style           Text style passed on to the layout.
     * @param surfaceWidth    Width of the text box.
     * @param surfaceHeight   Height of the text box.
     * @param alpha           The overall visibility value.
     * @param horizontalAlign Horizontal gravity of the text.
     * @param verticalAlign   Vertical gravity of the text.
     * @return Bitmap containing the text.
     */
    public static Bitmap renderTextAsBitmap(String text, float textSize, int color, int backgroundColor, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, Typeface typeface, int minWidth, int minHeight, int style, int surfaceWidth, int surfaceHeight, int alpha, int horizontalAlign, int verticalAlign) {

        // Used only for the timing log in the fixed-box branch.
        long start = System.currentTimeMillis();

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);

        switch (horizontalAlign) {
            case Gravity.START:
                textPaint.setTextAlign(Paint.Align.LEFT);
                break;
            case Gravity.CENTER:
                textPaint.setTextAlign(Paint.Align.CENTER);
                break;
            default:
                textPaint.setTextAlign(Paint.Align.RIGHT);
                break;
        }

        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.LEFT);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        Bitmap textbmp = null;
        // When both minimums are positive, the text is laid out in a surfaceWidth x surfaceHeight
        // box and then padded to (surfaceWidth+2) x (surfaceHeight+2).
        if (minWidth > 0 && minHeight > 0) {

            long drawStart = System.currentTimeMillis();
            Bitmap tempBitmap = drawStaticText(text, textSize, color, backgroundColor, typeface, style, paddingLeft, paddingRight, paddingTop, paddingBottom, surfaceWidth, surfaceHeight, textPaint, horizontalAlign, verticalAlign);
            long drawEnd = System.currentTimeMillis();

            // Add a one-pixel border around the rendered text.
            textbmp = padBitmap(tempBitmap);
            long appendEnd = System.currentTimeMillis();
            Logger.log("textAsBitmap - text: " + text + ", bitmapByteCount= " + tempBitmap.getByteCount() + ", allocationByteCount= " + tempBitmap.getAllocationByteCount() +
                    ", last= " + (appendEnd - start) + "ms, draw= " + (drawEnd - drawStart) + "ms, addPixel= " + (appendEnd - drawEnd) + "ms");
            // padBitmap has already copied the pixels, and the log above read the sizes, so the
            // unpadded bitmap can be freed.
            tempBitmap.recycle();

        } else {

            // Round the width
            int width = (int) (textPaint.measureText(text) + 0.5f)
                    + paddingLeft + paddingRight + 2;

            // ascent() is negative, so this is the distance from the top of the text to the
            // baseline, rounded to whole pixels.
            float baseline = (int) (-textPaint.ascent() + 0.5f);
            int height = (int) (baseline + textPaint.descent() + 0.5f)
                    + paddingTop + paddingBottom + 2;

            // Text measuring 97.4 px with paddings 4 and 4 gives width 97+8+2 = 107. The extra 2
            // is the one-pixel transparent border on each side, matching the other branch.
            textbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            for (int i = 0; i < width; ++i) {
                int xpos = i;
                for (int j = 0; j < height; ++j) {
                    // Excluding the bitmap border (1 pixel boundary), fill
                    // the bitmap with the background color.
                    textbmp.setPixel(i, j, ((xpos != 0) && (xpos != (width - 1)) &&
                                            (j != 0) && (j != (height - 1))) ?
                                    backgroundColor : 0x00000000);
                }
            }

            Canvas c = new Canvas(textbmp);
            c.drawText(text, paddingLeft, baseline + paddingTop, textPaint);
        }

        // applyAlpha recycles textbmp, so only the returned bitmap is valid.
        return applyAlpha(textbmp, alpha);
    }

    /**
     * Use algorithm to translate a (0.0 to 1.0 range)
     * value into a logarithmic curve. Use this to
     * translate simple values into volume values and other things.
     *
     * @param x The value between 0 and 1
     * @return The logarithmic equivalent value.
     */
    public static double toPowerCurve(double x) {

        // Cap values at 0 - 1.
        if (x > 1.0d) {
            x = 1.0d;
        } else if (x < 0d) {
            x = 0d;
        }

        // This equals x raised to 3.322. The value 1 maps to 1 and 0.5 to about 0.1. For 0, 1/x is
        // infinite and the result is 0, with no exception.
        return Math.pow(10, -((Math.log10(1 / x) * 3.322)));
    }
}
