/*
 * Encodes raw PCM chunks to AAC with an Android MediaCodec and stores each encoded frame, behind a
 * 7-byte ADTS header, in a file through a BufferedAdtsSink. start opens the file, configures the
 * codec and launches a worker that calls drainCodec every 40 ms. Meanwhile a capture thread pushes
 * chunks with feedInput, and inputCount and outputCount tell drainCodec how many frames are still
 * owed. requestStop lets the worker do a last drain and finish the file, whereas cancel skips that
 * drain and deletes the file.
 */
package app.recorder;

import logging.Logger;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioEncoder {
  private MediaCodec codec;
  private volatile boolean recording;
  private String outputPath;
  private FileOutputStream outputStream;

  private BufferedAdtsSink sink;
  public long baseTimestamp;
  private MediaCodec.BufferInfo bufferInfo;
  private ExecutorService executor;
  /**
   * Both counters are reset by initCodec; drainCodec keeps polling until outputCount catches up
   * with inputCount.
   */
  private int outputCount;
  private int inputCount;
  private boolean started;
  private volatile boolean cancelled;
  private boolean finished;
  private int bytesWritten;


  public AudioEncoder() {
    setup();
  }

  /**
   * Packs the frame length, header included, across bytes 3 to 5: bits 11 and up into byte 3, bits
   * 3 to 10 into byte 4, and bits 0 to 2 into the top of byte 5. For a 300-byte frame, byte 3 =
   * 0x40, byte 4 = 300 >> 3 = 0x25 and byte 5 = (4 << 5) + 0x1F = 0x9F.
   */
  private void writeAdtsHeader(byte[] packet, int dataLength) {
    // fill in ADTS data
    packet[0] = (byte) 0xFF;
    packet[1] = (byte) 0xF9;
    packet[2] = (byte) 0x50; // AAC LC, 44.1 kHz
    packet[3] = (byte) (0x40 + (dataLength >> 11));
    packet[4] = (byte) ((dataLength & 0x07FF) >> 3);
    packet[5] = (byte) (((dataLength & 7) << 5) + 0x1F);
    packet[6] = (byte) 0xFC;
  }

  /**
   * Loops until the output count has caught up with the queued inputs, or until cancelled. While no
   * output is ready, it polls with a 100 µs timeout.
   */
  private synchronized void drainCodec(boolean force) {
      try {
          while (!cancelled && outputCount < inputCount) {
              int outputBufIndex = codec.dequeueOutputBuffer(bufferInfo, 100);
              if (outputBufIndex >= 0) {
                  // Codec-config output holds setup data rather than an audio frame, so it is
                  // released without counting toward outputCount.
                  if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                      codec.releaseOutputBuffer(outputBufIndex, false);
                      continue;
                  }
                  ByteBuffer encodedData = codec.getOutputBuffer(outputBufIndex);
                  encodedData.position(bufferInfo.offset);
                  encodedData.limit(bufferInfo.offset + bufferInfo.size);

                  try {
                      // never taken; keeps the IOException handler below reachable
                      if (false) {
                          throw (IOException) null;
                      }
                      // Room for the 7-byte header plus the payload; passing the full array length
                      // makes the header's frame length include the header itself.
                      byte[] data = new byte[bufferInfo.size + 7];
                      writeAdtsHeader(data, data.length);
                      encodedData.get(data, 7, bufferInfo.size);
                      encodedData.position(bufferInfo.offset);
                      sink.write2(data);
                  } catch (IOException e) {
                      Logger.logException(e);
                  }

                  bytesWritten += bufferInfo.size;

                  encodedData.clear();
                  outputCount++;
                  codec.releaseOutputBuffer(outputBufIndex, false);
              }

          }
      } catch (Exception e) {
          Logger.logException(e);
      }

      System.nanoTime();
  }

  private void initCodec() {
      outputCount = 0;
      inputCount = 0;
      baseTimestamp = 0;
      bufferInfo = new MediaCodec.BufferInfo();
      MediaFormat format = null;
      // 32 * 6144 = 196608 bits per second.
      int bitrate = 32*6144;
      int sampleRate = 44100;

      format = new MediaFormat();
      format.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
      format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
      format.setInteger(MediaFormat.KEY_SAMPLE_RATE,sampleRate);
      format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
      format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
      int maxInputSize = 4096*4;
      format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
      try {
          codec= MediaCodec.createEncoderByType("audio/mp4a-latm");
          codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
          codec.start();
      } catch (IOException e) {
          Logger.logException(e);
      }
      started = true;
      finished = false;
  }

  /**
   * Only the first call sets cancelled and runs finish, which then skips the drain and deletes the
   * file. Clearing recording also ends the worker loop, whose later finish call only repeats the
   * delete.
   */
  public void cancel() {
      if (!cancelled) {
        cancelled = true;
        finish();
      }
      recording = false;
  }

  /**
   * Synchronized with drainCodec, so it waits out a drain in progress; the finished flag keeps the
   * sink from being closed twice when both cancel and the worker arrive here.
   */
  public synchronized void finish() {
      if (!cancelled && !finished)
          drainCodec(true);
      try {
          if (codec != null) {
              codec.stop();
              codec.release();
              codec = null;
          }
      } catch (Exception e) {
          Logger.logException(e);
      }
      try {
          if (!finished)
              sink.close();
      } catch (Exception e) {
          Logger.logException(e);
      }
      finished = true;

    if (cancelled) {
        File f = new File(outputPath);
        boolean b = f.delete();
    }

  }

  public void setup() {
    executor = Executors.newCachedThreadPool();
    byte[] buffer = new byte[4096*4];
    sink = new BufferedAdtsSink(buffer);
  }

  /**
   * dequeueInputBuffer(-1) blocks until the codec frees an input slot, so a busy codec holds up
   * the capture thread; chunks are ignored before start or after cancel.
   */
  public void feedInput(byte[] buffer, long timestamp) {
      try {
          if (started && !cancelled) {
              final int idx = codec.dequeueInputBuffer(-1);
              if (idx >= 0) {
                  ByteBuffer classInputBuffer = codec.getInputBuffer(idx);
                  classInputBuffer.clear();
                  classInputBuffer.put(buffer);
                  codec.queueInputBuffer(idx, 0, buffer.length, timestamp, 0);
                  inputCount++;
              }
          }
      } catch (Exception e) {
          Logger.logException(e);
      }
    }

  /**
   * append keeps or overwrites an existing file. A failure opening it is logged before recording
   * is set, so no worker is submitted.
   */
  public void start(String path, boolean append) {
    outputPath = path;
    try {
      outputStream = new FileOutputStream(path, append);
      sink.open(outputStream);
      initCodec();

      recording = true;
      executor.submit(new Runnable() {
        @Override
        public void run() {
            try {
              while (recording) {
                drainCodec(false);
                Thread.sleep(40);
              }
              finish();
            } catch (Exception e) {
              Logger.logException(e);
            }
        }
      });
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  /**
   * Only clears the flag; the worker notices within about 40 ms, drains the rest and finishes the
   * file.
   */
  public void requestStop() {
    recording = false;
  }


}
