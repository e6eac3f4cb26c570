/*
 * Captures 16-bit mono 44.1 kHz microphone audio on a background thread and passes it to an
 * AudioEncoder. MicrophoneRecorder faces the caller: start builds and submits one RecorderTask,
 * and its other methods forward to that task. State from setPaused and stop is re-applied in
 * onStarted once capture has begun. RecorderTask's loop reads 2048-byte chunks and uses its pause
 * flags to decide whether each becomes audio, silence or nothing. It stamps each chunk in
 * microseconds and raises onSplit once the split duration has elapsed.
 */
package app.recorder;

import logging.Logger;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MicrophoneRecorder {
  public boolean active;
  public boolean resumed;
  private boolean paused;
  private boolean stopped;
  private RecorderCallback callback;
  private RecorderTask task;
  private ExecutorService executor;
  private boolean trimSilence;
  private long splitDuration;
  private boolean pendingStart;


  public interface RecorderCallback {
      public void onStarted();
      public void onSplit();
  }

  public static class RecorderTask implements Runnable {
    private RecorderCallback callback;
    private volatile boolean running;
    private AudioEncoder encoder;
    private boolean paused;
    private final boolean trimSilence;
    private final long splitDuration;
    /**
     * Subtracted from nanoTime to form timestamps: setPaused sets it to the time since capture
     * began, and resume adds each paused span.
     */
    public long elapsedNs;
    private long startTime;
    public int chunkSize = 2048;
    public int emptyCount = 0;
    public int writtenCount = 0;
    public int bufferSize;
    ArrayBlockingQueue bufferPool = new ArrayBlockingQueue(50);
    int lastReadCount = 0;
    private MicrophoneRecorder owner;
    private volatile long stopTime;
    private volatile boolean stopRequested;
    private boolean resumedFlag;
    private long pausedTime;
    private long startNs;

    /**
     * paused also goes to the encoder as its append flag, so a task built paused appends to an
     * existing file.
     */
    public RecorderTask(String path, boolean paused, boolean trimSilence, long splitDuration, RecorderCallback callback, MicrophoneRecorder owner) {
      this.trimSilence = trimSilence;
      this.splitDuration = splitDuration;
      this.callback = callback;
      this.owner = owner;
      encoder = new AudioEncoder();
      encoder.start(path, paused);
      this.paused = paused;
      elapsedNs = 0;
      running = true;
    }

    /**
     * Discards the recording: cancelling the encoder deletes its file, and the loop then skips
     * encoder.requestStop.
     */
    public void stop() {
      stopRequested = true;
      running = false;
      encoder.cancel();
    }

    public void pause() {
      paused = true;
      pausedTime = -1;
      if (resumedFlag) {
        pausedTime = trimSilence ? -1 : System.nanoTime();
      }
    }

    public void setPaused(boolean paused) {
      this.paused = paused;
      System.currentTimeMillis();
      resumedFlag = true;
      elapsedNs = System.nanoTime() - startNs;
      pausedTime = -1;
    }

    /**
     * Paused at T and resumed at T + 2 s adds 2,000,000,000 ns to elapsedNs, taking 2,000,000 µs
     * off later timestamps so they stay continuous. With trimSilence, pause left pausedTime at -1,
     * so nothing is added.
     */
    public void resume() {
      long now = System.nanoTime();
      paused = false;
      long add = pausedTime != -1 && resumedFlag ? now - pausedTime : 0;
      elapsedNs += add;
      pausedTime = -1;
    }

    /**
     * Keeps the recording: the loop ends and calls encoder.requestStop, so the file is finished
     * normally.
     */
    public void requestStop() {
      running = false;
      stopTime = System.nanoTime();
    }

    public void run() {
      int ignoreBuffer = 10;
      AudioRecord recorder = null;
      try {
        int bufferSizeR = AudioRecord.getMinBufferSize(44100, 16, AudioFormat.ENCODING_PCM_16BIT);
        // At least 16 chunks (32768 bytes). A larger platform minimum is rounded up to a chunk
        // multiple and doubled, so 40000 gives (19 + 1) * 2048 * 2 = 81920.
        bufferSize = chunkSize * 16;
        if (bufferSize < bufferSizeR) {
          bufferSize = ((bufferSizeR / chunkSize) + 1) * chunkSize * 2;
        }
        for (int i=0; i<10; i++)
          bufferPool.add(new byte[chunkSize]);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        System.currentTimeMillis();
        recorder.startRecording();
        startTime = System.currentTimeMillis();
        startNs = System.nanoTime();
        callback.onStarted();
        byte[] totalBuffer = new byte[chunkSize];
        byte[] emptyBuffer = null;

        while (running && !stopRequested) {
          long now = System.nanoTime();
          byte[] buffer = null;
          boolean stillPossiblyPaused = resumedFlag && (!paused || pausedTime > now);
          System.nanoTime();
          if (stillPossiblyPaused) {
              if (bufferPool.isEmpty()) {
                buffer = new byte[chunkSize];
              } else {
                buffer = (byte [])bufferPool.poll();
              }
              lastReadCount = recorder.read(buffer, 0, chunkSize);
          } else {
              lastReadCount = recorder.read(totalBuffer, 0, chunkSize);
          }
          System.nanoTime();
          // Nothing is encoded until setPaused has set resumedFlag and a positive split duration
          // was passed in. While paused, a chunk passes only with trimSilence, or with a pause
          // that began after now was sampled; the paused branch below then encodes silence.
          if (resumedFlag && (!paused || pausedTime > now || trimSilence) && splitDuration > 0) {
            // the first buffers read after starting are dropped
            if (ignoreBuffer > 0) {
              ignoreBuffer--;
              Logger.log("Skipped buffer with size " + lastReadCount);
            } else {
              // On a read error the loop
              // keeps running.
              if (lastReadCount == AudioRecord.ERROR_BAD_VALUE || lastReadCount == AudioRecord.ERROR_INVALID_OPERATION) {
                Logger.error("MicrophoneRecorder - RecorderTask - run - Read error");
              }
              // stopTime > now lets a chunk read before requestStop still be encoded, although
              // running is already false.
              if (lastReadCount > 0 && (running || stopTime > now)) {
                writtenCount++;
                long timestamp = (now-elapsedNs)/1000;
                if (encoder != null) {
                  if (paused) {
                    if (emptyBuffer == null)
                      emptyBuffer = new byte[chunkSize];
                    encoder.feedInput(emptyBuffer, timestamp);
                  } else {
                    encoder.feedInput(stillPossiblyPaused ? buffer : totalBuffer, timestamp);
                  }
                }

                // Both sides are in microseconds. With elapsedNs 0 and now 5 s after startNs, the
                // difference is 5,000,000, so a splitDuration of 5000000 raises onSplit. It is
                // raised again on each later chunk while the difference stays at or above that
                // value.
                if (splitDuration > 0 && (timestamp-startNs/1000 >= splitDuration)) {
                  callback.onSplit();
                }
              }
            }
          }
          if (buffer != null)
            bufferPool.offer(buffer);

        }
        callback = null;

        if (!stopRequested) {
          encoder.requestStop();
        }

        recorder.release();
      } catch (Exception e) {
          Logger.logException(e);
          if (recorder != null) {
            recorder.release();
          }
          if (!stopRequested) {
            encoder.requestStop();
          }
      } finally {
        callback = null;
      }
    }
  }

  public MicrophoneRecorder(RecorderCallback callback, boolean trimSilence) {
      this.callback = callback;
      executor = Executors.newCachedThreadPool();
      this.trimSilence = trimSilence;
      pendingStart = true;
  }


  public void stop() {
    stopped = true;
    active = false;
    if (task != null) {
      task.stop();
    }
    task = null;
  }

  public void start(String path) {
    System.currentTimeMillis();
    // pendingStart is true only before the first start, so only the first task starts paused and
    // in append mode.
    paused = pendingStart;
    stopped = false;
    if (task == null) {
      task = new RecorderTask(path, paused, trimSilence, splitDuration, new RecorderCallback() {
          @Override
          public void onStarted() {
            callback.onStarted();
            // Runs on the capture thread after recording begins; active is set only by setPaused,
            // so only then are its pause state and any stop re-applied to the task.
            if (active) {
              if (resumed) {
                task.setPaused(paused);
              } else if (paused) {
                task.pause();
              }
              if (stopped) {
                task.stop();
              }
            }
          }

          @Override
          public void onSplit() {
            callback.onSplit();
          }
      }, this);
      executor.submit(task);
    }
    pendingStart = false;
    System.currentTimeMillis();
  }

  public void pause() {
    paused = true;
    if (task != null) task.pause();
  }

  public void resume() {
    paused = false;
    if (task != null) task.resume();
  }

  /**
   * The task copies this value when start creates it, so it must be set before start to take
   * effect.
   */
  public void setSplitDuration(long duration) {
    splitDuration = duration;
  }

  public void setPaused(boolean paused) {
    this.active = true;
    this.paused = paused;
    resumed = true;
    if (task != null) {
        task.setPaused(paused);
    }
  }

  public void release() {
    active = false;
    if (task != null) task.requestStop();
    task = null;
  }

}
