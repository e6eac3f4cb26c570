/*
 * Pools ten input buffers and two output buffers around a subclass's decode step. A caller takes
 * an input buffer from c() and fills it. It then returns the buffer through d() or
 * queueInputBuffer, where the buffer gets a sequence number and joins a priority queue ordered by
 * its t value. After a() sets the position, b() pulls queued buffers whose t is at or below it and
 * passes each to decode. The first ready createOutput result goes into a free output buffer. Only
 * one input buffer may be out at a time, and an output buffer returns to its pool through its own
 * w().
 */
package decoder;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import app.subtitle.i_2;
import app.subtitle.j_2;
import app.subtitle.k_2;
import app.subtitle.l_2;
import y0.a_2;
import y0.h0_2;

abstract class BufferedDecoder implements j_2 {
  private final ArrayDeque<QueuedInputBuffer> availableInputBuffers;
  private final ArrayDeque<l_2> availableOutputBuffers;
  private final PriorityQueue<QueuedInputBuffer> queuedInputBuffers;

  /**
   * The one input buffer handed out by c() and not yet queued; null when none is out.
   */
  private QueuedInputBuffer dequeuedInputBuffer;
  /**
   * Rises by one per queued buffer and restarts at zero on flush. It orders buffers that share a t
   * value.
   */
  private long nextSequenceNumber;
  private long positionUs;

  public BufferedDecoder() {
    availableInputBuffers = new ArrayDeque<>();
    for (int i = 0; i < 10; i++) {
      availableInputBuffers.add(new QueuedInputBuffer());
    }
    availableOutputBuffers = new ArrayDeque<>();
    for (int i = 0; i < 2; i++) {
      availableOutputBuffers.add(
          new ReleasingOutputBuffer(outputBuffer -> releaseOutputBuffer((l_2) outputBuffer)));
    }
    queuedInputBuffers = new PriorityQueue<>();
  }

  @Override
  public void release() {}

  protected abstract i_2 createOutput();

  /**
   * b() calls decode, then hasOutputReady, and calls createOutput only when that returned true.
   */
  protected abstract void decode(k_2 inputBuffer);

  protected abstract boolean hasOutputReady();

  @Override
  public void a(long positionUs) {
    this.positionUs = positionUs;
  }

  @Override
  public void d(Object inputBuffer) {
    queueInputBuffer((k_2) inputBuffer);
  }

  @Override
  public void flush() {
    // Output buffers already handed out are not reclaimed here; they come back only through their
    // w().
    nextSequenceNumber = 0;
    positionUs = 0;
    while (!queuedInputBuffers.isEmpty()) {
      releaseInputBuffer((QueuedInputBuffer) h0_2.i(queuedInputBuffers.poll()));
    }
    if (dequeuedInputBuffer != null) {
      releaseInputBuffer(dequeuedInputBuffer);
      dequeuedInputBuffer = null;
    }
  }

  @Override
  public k_2 c() {
    a_2.f(dequeuedInputBuffer == null);
    // With all ten input buffers queued or out, this returns null rather than blocking.
    if (availableInputBuffers.isEmpty()) {
      return null;
    }
    dequeuedInputBuffer = availableInputBuffers.pollFirst();
    return dequeuedInputBuffer;
  }

  public void queueInputBuffer(k_2 inputBuffer) {
    a_2.a(inputBuffer == dequeuedInputBuffer);
    QueuedInputBuffer queuedInputBuffer = (QueuedInputBuffer) inputBuffer;
    // A buffer whose o() is true goes straight back to the pool without being queued or numbered.
    if (inputBuffer.o()) {
      releaseInputBuffer(queuedInputBuffer);
    } else {
      // Example: three buffers queued with equal t get 0, 1 and 2, and are polled in that order.
      queuedInputBuffer.sequenceNumber = nextSequenceNumber++;
      queuedInputBuffers.add(queuedInputBuffer);
    }
    // Cleared on both paths so that the next c() can hand out a buffer.
    dequeuedInputBuffer = null;
  }

  @Override
  public l_2 b() {
    // Checked first so that no input is consumed when there would be nowhere to put its result.
    if (availableOutputBuffers.isEmpty()) {
      return null;
    }
    // Example: at position 5000 with queued t values 1000, 3000 and 8000, the first two may be
    // decoded this call while 8000 stays queued.
    while (!queuedInputBuffers.isEmpty()
        && ((QueuedInputBuffer) h0_2.i(queuedInputBuffers.peek())).t <= positionUs) {
      QueuedInputBuffer inputBuffer = (QueuedInputBuffer) h0_2.i(queuedInputBuffers.poll());
      // compareTo sorts p() buffers after all others, so this branch runs only once every other
      // queued buffer has gone.
      if (inputBuffer.p()) {
        l_2 outputBuffer = (l_2) h0_2.i(availableOutputBuffers.pollFirst());
        // 4 is the end-of-stream flag
        outputBuffer.j(4);
        releaseInputBuffer(inputBuffer);
        return outputBuffer;
      }
      decode(inputBuffer);
      // When no output is ready, the input is still recycled and the loop moves on to the next due
      // buffer.
      if (hasOutputReady()) {
        i_2 subtitle = createOutput();
        l_2 outputBuffer = (l_2) h0_2.i(availableOutputBuffers.pollFirst());
        // Long.MAX_VALUE as offset keeps the cue times relative to the sample
        outputBuffer.x(inputBuffer.t, subtitle, Long.MAX_VALUE);
        releaseInputBuffer(inputBuffer);
        return outputBuffer;
      } else {
        releaseInputBuffer(inputBuffer);
      }
    }
    return null;
  }

  protected final long getPositionUs() {
    return positionUs;
  }

  protected final l_2 takeAvailableOutputBuffer() {
    return availableOutputBuffers.pollFirst();
  }

  protected void releaseOutputBuffer(l_2 outputBuffer) {
    outputBuffer.k();
    availableOutputBuffers.add(outputBuffer);
  }

  /**
   * k() runs before re-pooling, so a buffer handed out again by c() has been through it.
   */
  private void releaseInputBuffer(QueuedInputBuffer inputBuffer) {
    inputBuffer.k();
    availableInputBuffers.add(inputBuffer);
  }

  private static final class QueuedInputBuffer extends k_2
      implements Comparable<QueuedInputBuffer> {
    private long sequenceNumber;

    @Override
    public int compareTo(QueuedInputBuffer other) {
      // A buffer whose p() is true sorts after any whose p() is false, whatever their t values.
      if (p() != other.p()) {
        return p() ? 1 : -1;
      }
      // Example: t values 2000 and 1000 give delta 1000, so the first sorts later; equal t falls
      // back to sequence numbers.
      long delta = t - other.t;
      if (delta == 0) {
        delta = sequenceNumber - other.sequenceNumber;
        if (delta == 0) {
          return 0;
        }
      }
      return delta > 0 ? 1 : -1;
    }
  }

  private static final class ReleasingOutputBuffer extends l_2 {
    private b1.e_2.a_2 listener;

    public ReleasingOutputBuffer(b1.e_2.a_2 listener) {
      this.listener = listener;
    }

    /**
     * The listener is the lambda from the constructor, so this call runs releaseOutputBuffer on
     * this buffer, which runs k() and returns it to the output pool.
     */
    @Override
    public final void w() {
      listener.a(this);
    }
  }
}
