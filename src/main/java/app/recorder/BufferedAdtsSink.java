/*
 * Collects encoded frames in a fixed byte array and writes them in large batches to the
 * OutputStream given to open. write2 and the channel write both append, spilling the array to the
 * stream only when the next piece would not fit, and close writes whatever remains.
 */
package app.recorder;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class BufferedAdtsSink implements WritableByteChannel {
  private OutputStream out;
  private boolean open = false;
  private ByteBuffer byteBuffer;
  private int writeCount;
  private byte[] buffer;

  public BufferedAdtsSink(byte[] b) {
      buffer = b;
      byteBuffer  = ByteBuffer.wrap(b);
  }

  /**
   * An IOException from the stream becomes a RuntimeException; drainCodec's outer catch logs it
   * and leaves the drain loop.
   */
  private void flushBuffer() {
    if (byteBuffer.position() > 0) {
      try {
        out.write(this.buffer, 0, byteBuffer.position());
        byteBuffer.clear();
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    }
  }

  public void open(OutputStream out) {
    this.out = out;
    this.open = true;
    writeCount = 0;
  }

  public int write2(byte[] data) {
      int length = data.length;
      synchronized (this) {
          // Frames are never split: with 16000 of 16384 bytes used, a 500-byte frame first flushes
          // the 16000 and then goes in whole; a frame larger than the whole array throws.
          if (length > byteBuffer.remaining()) {
              flushBuffer();
              if (length > byteBuffer.remaining())
                  throw new BufferOverflowException();
          }
          byteBuffer.put(data);
      }
      ++writeCount;
      return length;
  }

  @Override
  public void close() {
    synchronized (this) {
        flushBuffer();
        this.open = false;
    }
  }


  @Override
  public boolean isOpen() {
   return open;
  }

  @Override
  public int write(ByteBuffer buf) {
    final int length = buf.remaining();

    if (length > byteBuffer.remaining()) {
      flushBuffer();
      byteBuffer.clear();
      if (length > byteBuffer.remaining()) {
        throw new BufferOverflowException();
      }
    }
    byteBuffer.put(buf);

    return length;
  }
}
