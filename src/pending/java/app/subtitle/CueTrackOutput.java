/*
 * Sits in front of another SampleOutput. When the decoder factory supports the track's format,
 * subtitle bytes are buffered, decoded and re-encoded as cue samples; otherwise each call passes
 * straight through. format must run first, since it sets inputFormat and cueDecoder, which the
 * other methods check. sampleData and readSampleData append to buffer at writePosition, and
 * sampleMetadata decodes the sample just written and moves readPosition past it.
 */
package app.subtitle;

import androidx.annotation.Nullable;
import androidx.media3.common.i_2;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.datasource.UdpDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

import app.extractor.SampleOutput;

import app.media.InputReader;
import app.media.MimeTypeUtil;

import app.util.ArrayUtil;
import app.util.Assertions;
import app.util.ParsableByteArray2;

class CueTrackOutput implements SampleOutput {

    private final SampleOutput trackOutput;
    private final SubtitleDecoder.Factory decoderFactory;
    private final CueEncoder cueEncoder;

    /**
     * Bytes before readPosition belong to decoded samples and are dropped at the next compaction;
     * writePosition marks where new data is appended.
     */
    private int readPosition;
    private int writePosition;
    private byte[] buffer;

    private final ParsableByteArray2 sampleBuffer;

    private i_2 inputFormat;

    /**
     * Null while the format is unsupported, which puts every method in pass-through mode.
     */
    @Nullable private SubtitleDecoder cueDecoder;

    public CueTrackOutput(SampleOutput trackOutput, SubtitleDecoder.Factory decoderFactory) {
      this.trackOutput = trackOutput;
      this.decoderFactory = decoderFactory;
      cueEncoder = new CueEncoder();
      readPosition = 0;
      writePosition = 0;
      buffer = ArrayUtil.EMPTY_BYTE_ARRAY;
      sampleBuffer = new ParsableByteArray2();
    }

    /**
     * When fewer than length bytes are free after writePosition, moves the unread bytes to the
     * front, in a larger array if needed. Example: capacity 10, readPosition 4, writePosition 9
     * and length 3 give max(5*2, 9+3) = 12, so the 5 unread bytes go to a new 12-byte array with
     * readPosition 0 and writePosition 5.
     */
    private void ensureBufferCapacity(int length) {
      int bufferCapacity = buffer.length;
      if (bufferCapacity - writePosition < length) {
        int bytesFromReadPosition = writePosition - readPosition;
        int requiredBufferCapacity = Math.max(bytesFromReadPosition * 2, writePosition + length);
        byte[] newBuffer =
            requiredBufferCapacity <= buffer.length
                ? buffer
                : new byte[requiredBufferCapacity];
        System.arraycopy(buffer, readPosition, newBuffer, 0, bytesFromReadPosition);
        readPosition = 0;
        writePosition = bytesFromReadPosition;
        buffer = newBuffer;
      }
    }

    /**
     * Called by the subtitle decoder with the output of decoding each sample.
     *
     * @param timeUs The sample timestamp.
     * @param sampleFlags Sample flags.
     * @param sample The decoded cues with their timing.
     */
    private void emitCueSample(long timeUs, int sampleFlags, ErrorChange2 sample) {
      writeCueSample(sample, timeUs, sampleFlags);
    }

    private void writeCueSample(
        ErrorChange2 sample, long timeUs, int sampleFlags) {
      // Requires format to have run first.
      Assertions.checkStateNotNull(inputFormat);

      byte[] encodedCueSample =
          cueEncoder.encode(sample.data, sample.duration);
      sampleBuffer.reset(encodedCueSample);
      trackOutput.appendSampleData(sampleBuffer, encodedCueSample.length);
      // Clear the highest flag bit before passing the flags on.
      int allSampleFlags = sampleFlags & 0x7fffffff;
      // With timeUs 1000 and startTime 200, an offset of Long.MAX_VALUE gives 1200 (added to the
      // sample time), and an offset of 5000 gives 5200.
      long startTime = sample.startTime;
      if (startTime == -9223372036854775807L) {
        // The cues carry no start time, so the format must not carry an offset either.
        Assertions.checkState(inputFormat.D == Long.MAX_VALUE);
      } else {
        long formatOffset = inputFormat.D;
        if (formatOffset == Long.MAX_VALUE) {
          timeUs += startTime;
        } else {
          timeUs = startTime + formatOffset;
        }
      }

      // Offset 0 because the encoded cue bytes are the last data appended to the wrapped output.
      trackOutput.sampleMetadata(
          timeUs,
          allSampleFlags,
          encodedCueSample.length,
          /* offset= */ 0,
          /* cryptoData= */ null);
    }

    // Methods implementing SampleOutput.
    @Override
    public void format(i_2 format) {
      Assertions.checkNotNull(format.z);
      Assertions.checkArgument(MimeTypeUtil.getTrackType(format.z) == 3);
      // The decoder is rebuilt only when the format changes; a repeated equal format keeps the
      // current one.
      if (!format.equals(inputFormat)) {
        inputFormat = format;
        cueDecoder = decoderFactory.supportsFormat(format) ? decoderFactory.create(format) : null;
      }
      if (cueDecoder == null) {
        // The decoder factory doesn't support this format, so it is passed on unchanged.
        trackOutput.format(format);
      } else {
        // Downstream sees the cue MIME type, with the input MIME type passed through L, m0 set to
        // Long.MAX_VALUE and the factory's replacement behaviour.
        trackOutput.format(
            format
                .b()
                .i0("application/x-media3-cues")
                .L(format.z)
                .m0(Long.MAX_VALUE)
                .P(decoderFactory.getCueReplacementBehavior(format))
                .H());
      }
    }

    @Override
    public void sampleData(ParsableByteArray2 data, int length, int sampleDataPart) {
      if (cueDecoder == null) {
        trackOutput.sampleData(data, length, sampleDataPart);
        return;
      }

      // In decode mode bytes are buffered rather than forwarded, and sampleDataPart is ignored.
      ensureBufferCapacity(length);
      data.readBytes(buffer, writePosition, length);
      writePosition += length;
    }

    @Override
    public void sampleMetadata(
        long timeUs, int sampleFlags, int size, int offset, @Nullable SampleOutput.CryptoData cryptoData) {
      if (cueDecoder == null) {
        trackOutput.sampleMetadata(timeUs, sampleFlags, size, offset, cryptoData);
        return;
      }

      // Only the decode path rejects crypto data; pass-through forwards it.
      Assertions.require(cryptoData == null, "DRM on subtitles is not supported");
      // The sample ends offset bytes before writePosition. For example, writePosition 100, size 30
      // and offset 10 give bytes 60 to 89, and readPosition then becomes 90, leaving the offset
      // bytes unread.
      int sampleStart = writePosition - offset - size;
      cueDecoder.decode(
          buffer,
          sampleStart,
          size,
          SubtitleDecoder.OutputOptions.defaults(),
          subtitle ->
              emitCueSample(
                  timeUs, sampleFlags, (ErrorChange2) subtitle));
      readPosition = sampleStart + size;
    }

    @Override
    public int readSampleData(
        InputReader input, int length, boolean allowEndOfInput, int sampleDataPart)
        throws AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
      if (cueDecoder == null) {
        return trackOutput.readSampleData(input, length, allowEndOfInput, sampleDataPart);
      }

      ensureBufferCapacity(length);
      int bytesRead = input.read(buffer, writePosition, length);
      if (bytesRead == -1) {
        if (allowEndOfInput) {
          return -1;
        }
        throw new EOFException();
      }
      // Advances only by the bytes actually read, which may be fewer than length.
      writePosition += bytesRead;
      return bytesRead;
    }

    /**
     * Resets any decoder; the buffer and positions are kept.
     */
    public void release() {
      if (cueDecoder != null) {
        cueDecoder.reset();
      }
    }
  }
