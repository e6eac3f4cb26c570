/*
 * Custom view that draws a strip of preview thumbnails for a project's video, along with a
 * playback cursor, a remaining-time label and a progress bar. setProject reads the preview video's
 * duration. Once the view has a height, and on every later layout, loadFrames decodes the preview
 * images on a background thread, places each one at an x proportional to its timestamp over
 * duration, and publishes the finished list to the volatile frames field. startAnimating schedules
 * a 16 ms task that invalidates the view so onDraw advances the cursor, and stopAnimating freezes
 * the elapsed time. startAnimating needs the timer that the constructor or ensureTimer creates.
 */
package blog.storybox.android.ui.audiorecording;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import blog.storybox.android.R;
import blog.storybox.android.domain.entities.Orientation;
import blog.storybox.android.model.Project;
import blog.storybox.android.media.ImageUtils;

import d.g.j.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.b;
import org.apache.commons.io.f.f_2;

public class FramesTimelineView extends View {

  private Paint cursorPaint;
  private Paint trackPaint;
  private Paint progressPaint;
  private Timer timer;
  private Paint bitmapPaint;
  private long startTime;
  private long elapsed;
  private Project project;

  /**
   * Each entry pairs a destination rect with its bitmap, and an entry with both null marks a
   * section break. The loader thread builds a new list and publishes it here, and onDraw reads it.
   */
  volatile List<e_2<Rect, Bitmap>> frames;
  /**
   * Length of the preview video, compared against millisecond clock differences and frame
   * timestamps. It stays zero until setProject reads it, and onDraw guards its divisions against
   * zero.
   */
  private long duration;
  private Paint separatorPaint;
  /**
   * True while a load runs; a loadFrames call during a load is dropped, not queued.
   */
  private AtomicBoolean loading = new AtomicBoolean();
  private int frameCount;
  private long drawTime;
  private TimerTask ticker;
  private int frameHeight;
  private int totalHeight;
  private int progressHeight;

  private int progressMargin;
  private int progressOffset;
  private int progressCornerRadius;
  private Paint textPaint;
  private Rect textBounds;

  public FramesTimelineView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initPaints();
  }

  private void loadFrames() {
    long s = System.currentTimeMillis();
    // The compare-and-set lets only one load start. A layout change during a running load
    // therefore keeps whatever that load produces.
    if (loading.compareAndSet(false, true)) {
      // Clears the published strip at once, so onDraw shows no thumbnails until the new list
      // replaces it.
      frames = new ArrayList<>();
      ExecutorService executor = Executors.newSingleThreadExecutor();
      executor.submit(new Runnable() {
        @Override
        public void run() {
          boolean success = true;
          // Built privately by this thread and shown to onDraw only through the single assignment
          // at the end.
          List<e_2<Rect, Bitmap>> frames = new ArrayList<>();
          try {
            // For landscape the thumbnail is 16:9, e.g. frameHeight 108 gives 108*1920/1080 = 192
            // wide; otherwise it is square, e.g. 108*1080/1080 = 108.
            int frameWidth = FramesTimelineView.this.frameHeight * (project.videoProject.getOrientation() == Orientation.LANDSCAPE ? 1920 : 1080) / 1080;
            int measuredWidth = getWidth();
            Collection<File> files = b.q(project.getPreviewFolder(),
                new f_2() {
                  @Override
                  public boolean accept(File file) {
                    // Keeps only names with exactly three underscore-separated parts, e.g.
                    // a_2_1500.jpg, matching the parsing below, which reads the section from part
                    // 1 and the time from part 2.
                    return file.getName().split("_").length == 3;
                  }

                  @Override
                  public boolean accept(File file, String s) {
                    return false;
                  }
                },
                org.apache.commons.io.f.e_2.c());

            List<File> list = new ArrayList<>(files);
            // Sorting by timestamp makes x grow left to right, so the overlap trimming below only
            // needs to look back one entry.
            Collections.sort(list, (f1, f2) -> {
              Long a = parseFrameTime(f1);
              Long b = parseFrameTime(f2);
              return Long.compare(a, b);
            });

            // File names carry a section index and a timestamp; a (null, null) pair marks a new section
            int lastTesSr = 0;
            int lastScreen = 0;
            for (File file : list) {
              String name = file.getName().split("\\.")[0];
              String[] s1 = name.split("_");
              long time = Long.parseLong(s1[2]);
              // Computed in long arithmetic, e.g. time 1500, width 1000, duration 6000 gives x =
              // 250. A zero duration throws ArithmeticException, which ends the load through the
              // catch.
              int x = (int) (Long.valueOf(time) * measuredWidth / duration);
              Integer addBreak = Integer.parseInt(s1[1]);

              Bitmap bitmap = ImageUtils.decodeScaledBitmap(file, frameWidth, false);
              // lastTesSr is the previous thumbnail's right edge. If it passes this x, the
              // previous entry is removed, cropped around its centre to end at x, and re-added,
              // e.g. left 200 plus width 192 against x 300 keeps width 100. That entry is always a
              // frame, because a marker is only ever added together with a frame.
              if (lastTesSr > x) {
                e_2<Rect, Bitmap> rectBitmapPair = frames.remove(frames.size() - 1);
                int width = x - rectBitmapPair.a.left;
                Bitmap f = ImageUtils.cropBitmap(rectBitmapPair.b, width, rectBitmapPair.a.height(), Gravity.CENTER);
                // Only the crop is kept, so the uncropped bitmap is recycled.
                rectBitmapPair.b.recycle();
                frames.add(e_2.a(new Rect(rectBitmapPair.a.left, 0, rectBitmapPair.a.left + width, frameHeight),
                    f));
              }
              // A section index higher than any seen so far inserts a (null, null) marker before
              // this frame; onDraw turns it into a separator line. Because lastScreen starts at 0,
              // section 0 gets no marker.
              if (addBreak > lastScreen) {
                frames.add(e_2.a(null, null));
                lastScreen = addBreak;
              }
              Rect rect = new Rect(x, 0, x + frameWidth, frameHeight);
              lastTesSr = x + rect.width();
              // Decoded bitmaps wider than the slot are scaled down to the rect's size. Narrower
              // ones are kept as they are and stretched by drawBitmap.
              if (bitmap.getWidth() > rect.width()) {
                Bitmap blak = Bitmap.createScaledBitmap(bitmap, rect.width(), rect.height(), false);
                bitmap.recycle();
                frames.add(e_2.a(rect, blak));
              } else {
                frames.add(e_2.a(rect, bitmap));
              }
            }

            // Stretch each frame up to the next frame, or the last one up to the view's width
            for (int i = 0; i < frames.size(); i++) {
              e_2<Rect, Bitmap> rectBitmapPair = frames.get(i);
              if (rectBitmapPair.a != null) {
                int right;
                boolean update = false;
                if (i < frames.size() - 1) {
                  e_2<Rect, Bitmap> next = frames.get(i + 1);
                  // Skips a section marker to reach the frame after it. A marker is never last in
                  // the list, so i + 2 stays in range.
                  if (next.a == null) {
                    next = frames.get(i + 2);
                  }

                  // Only gaps are closed. Overlaps were already trimmed above, so a next frame
                  // starting at or before this right edge leaves the rect unchanged.
                  if (next.a != null && next.a.left > rectBitmapPair.a.right) {
                    update = true;
                    right = next.a.left;
                  } else {
                    right = 0;
                  }
                } else if (rectBitmapPair.a.right < measuredWidth) {
                  right = measuredWidth;
                  update = true;
                } else {
                  right = 0;
                }

                if (update) {
                  Rect r = new Rect(rectBitmapPair.a.left, rectBitmapPair.a.top, right, rectBitmapPair.a.bottom);
                  e_2<Rect, Bitmap> newRectBitmapPair = e_2.a(r, rectBitmapPair.b);
                  // The pair is replaced in place, so the list size and the indices used by i and
                  // i + 1 stay the same.
                  frames.remove(i);
                  frames.add(i, newRectBitmapPair);
                }
              }
            }
            // One volatile write publishes the finished list, so onDraw sees either the empty list
            // or the complete one, never a half-built list.
            FramesTimelineView.this.frames = frames;
          } catch (Exception e) {
            // Any exception, e.g. a timestamp that fails Long.parseLong or a zero duration, leaves
            // the empty list and skips the redraw.
            success = false;
          }

          long e = System.currentTimeMillis();
          // Cleared whether or not the load succeeded, so the next layout can try again.
          loading.set(false);
          if (success) {
            FramesTimelineView.this.postInvalidate();
          }
        }
      });
      executor.shutdown();
    }
  }

  private Long parseFrameTime(File f1) {
    String[] s1 = f1.getName().split("\\.")[0].split("_");
    return Long.parseLong(s1[2]);
  }

  private void initPaints() {
    createTimerIfNull();
    int colorAccent = getResources().getColor(R.color.colorPrimary);
    cursorPaint = new Paint();
    cursorPaint.setColor(colorAccent);
    cursorPaint.setStrokeWidth(getResources().getDimension(R.dimen.frame_timeline_indicator_width));
    trackPaint = new Paint();
    trackPaint.setColor(Color.LTGRAY);
    trackPaint.setStrokeWidth(getResources().getDimension(R.dimen.frame_timeline_indicator_width));
    progressPaint = new Paint();
    progressPaint.setColor(colorAccent);
    bitmapPaint = new Paint();
    separatorPaint = new Paint();
    separatorPaint.setColor(Color.BLACK);
    separatorPaint.setStrokeWidth(getResources().getDimension(R.dimen.frame_timeline_separator_width));

    frameHeight = (int) getResources().getDimension(R.dimen.frame_timeline_height_to_show);
    totalHeight = (int) getResources().getDimension(R.dimen.frame_timeline_total_height);
    progressHeight = (int) getResources().getDimension(R.dimen.frame_timeline_progress_height);
    progressMargin = (int) getResources().getDimension(R.dimen.frame_timeline_progress_margins);
    // Centres the progress bar in the band below the frames, e.g. total 100, frame 60 and progress
    // 10 give an offset of 15.
    progressOffset = (totalHeight - frameHeight - progressHeight) / 2;
    progressCornerRadius = (int) getResources().getDimension(R.dimen.frame_timeline_progress_corner_radius);

    textPaint = new Paint();
    textPaint.setTextAlign(Paint.Align.RIGHT);
    textPaint.setTextSize(getResources().getDimension(R.dimen.frame_timeline_text_size));
    textPaint.setColor(Color.BLACK);
    textPaint.setFakeBoldText(true);
  }

  private void createTimerIfNull() {
    if (timer == null) {
      timer = new Timer();
    }
  }

  public void ensureTimer() {
    createTimerIfNull();
  }

  public void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  /**
   * Resets the counters and redraws every 16 ms, after a first 16 ms delay. timer must be
   * non-null, so after stopTimer call ensureTimer first.
   */
  public void startAnimating() {
    frameCount = 0;
    drawTime = 0;
    startTime = System.currentTimeMillis();
    ticker = new TimerTask() {
      @Override
      public void run() {
        FramesTimelineView.this.postInvalidate();
      }
    };
    timer.schedule(ticker, 16, 16);
  }

  /**
   * finishedPlaying pins elapsed to duration so the frozen cursor sits at the end; otherwise
   * elapsed is the wall-clock time since startAnimating.
   */
  public void stopAnimating(boolean finishedPlaying) {
    long e = System.currentTimeMillis();

    elapsed = finishedPlaying ? duration : e - startTime;
    // Zero tells onDraw to draw from the frozen elapsed value instead of the clock.
    startTime = 0;

    if (ticker != null) {
      ticker.cancel();
      ticker = null;
    }
    if (timer != null) {
      // purge drops the cancelled task from the timer's queue but keeps the timer for the next
      // start.
      timer.purge();
    }
  }


  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    long ls = System.currentTimeMillis();
    frameCount++;
    canvas.drawColor(0xffaaaaaa);
    int width = getWidth();
    final int separatorHeight = totalHeight - frameHeight;
    // Reads the volatile field once, so the loop works on one list even if the loader publishes a
    // new one during the draw.
    final List<e_2<Rect, Bitmap>> frames = this.frames;
    if (frames != null) {
      canvas.save();
      // The flip about the centre followed by the shift maps y to frameHeight - y. Thumbnails
      // drawn in 0..frameHeight therefore fill the top band, mirrored top to bottom.
      canvas.scale(1, -1, width / 2, totalHeight / 2);
      canvas.translate(0, separatorHeight);
      for (int i = 0; i < frames.size(); i++) {
        e_2<Rect, Bitmap> rectBitmapPair = frames.get(i);
        Bitmap b = rectBitmapPair.b;
        Rect r = rectBitmapPair.a;
        if (b != null && r != null) {
          canvas.drawBitmap(b, null, r, bitmapPaint);
          e_2<Rect, Bitmap> rectBitmapPairM1 = i > 0 ? frames.get(i - 1) : null;
          // An entry right after a (null, null) marker starts a new section, shown as a vertical
          // line at its left edge.
          if (rectBitmapPairM1 != null && rectBitmapPairM1.b == null) {
            canvas.drawLine(r.left, 0, r.left, frameHeight, separatorPaint);
          }
        }
      }

      canvas.restore();
    }

    long now = System.currentTimeMillis();
    long time = now - startTime;

    // When not animating, the cursor shows the frozen elapsed time, which is 0 before the first
    // start.
    if (startTime == 0) {
      time = elapsed;
    }

    if (time > duration) {
      time = duration;
    }

    // Computed in long arithmetic before conversion, e.g. width 1000, time 3000, duration 6000
    // gives x = 500.
    float x = duration > 0 ? width * time / duration : 0;
    canvas.drawLine(x, 0, x, frameHeight, cursorPaint);

    float remaining = (duration - time);
    String formatTimeRemaining = getResources().getString(R.string.format_time_remaining, remaining / 1000f);

    // Measured once from a fixed sample string. Its width is reserved at the right as the label's
    // column, and the progress track uses the rest.
    if (textBounds == null) {
      textBounds = new Rect();
      textPaint.getTextBounds("-7200,00", 0, 8, textBounds);
    }
    // ascent is negative, so this gives the rounded height from the text's top to its baseline.
    float v22 = (int) (-this.textPaint.ascent() + 0.5f);
    // Right-aligned paint, so the label ends at the view's right edge.
    canvas.drawText(formatTimeRemaining, width, frameHeight + v22 + (totalHeight - frameHeight - textBounds.height()) / 4, textPaint);

    int tracksWidth = width - textBounds.width();
    // Proportional to time over the track length, e.g. tracksWidth 800, margin 10 and half the
    // duration give (800 - 20) / 2 = 390.
    int progressWidth = duration > 0 ? (int) (time * (tracksWidth - progressMargin * 2) / duration) : 0;

    // The grey track spans from the margin to tracksWidth - margin, and the accent bar drawn over
    // it shares the same vertical band, progressOffset above the bottom.
    canvas.drawRoundRect(progressMargin, totalHeight - progressHeight - progressOffset, progressMargin + tracksWidth - progressMargin * 2, totalHeight - progressOffset, progressCornerRadius, progressCornerRadius, trackPaint);
    canvas.drawRoundRect(progressMargin, totalHeight - progressHeight - progressOffset, progressMargin + progressWidth, totalHeight - progressOffset, progressCornerRadius, progressCornerRadius, progressPaint);

    long le = System.currentTimeMillis();
    drawTime += (le - ls);
  }


  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Frames are reloaded on each layout once a project is set; the loading flag drops calls that
    // overlap a running load.
    if (project != null) {
      loadFrames();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * If reading the duration fails, the stack trace is printed and duration keeps its previous
   * value, zero at first. Frames load here only if the view already has a height; otherwise the
   * first layout loads them.
   */
  public void setProject(Project project) {
    this.project = project;
    try {
      duration = (long) ImageUtils.getMediaDuration(project.getDataFolder() + File.separator + project.videoProject.videoPreviewLocation, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (getHeight() > 0) {
      loadFrames();
    }
  }
}
