/*
 * Maps between byte positions and playback time in an MPEG audio stream, using the Xing header
 * found in its first frame. parseXing reads the flags, the frame count, an optional data size and
 * a 100-entry table of contents. Without a frame count it returns null, and without the size and
 * table it builds a seeker that reports the duration but cannot seek. getTimeUs and getSeekPoints
 * interpolate linearly within the table, where entry i gives, in 256ths of the data size, the byte
 * position at i percent of the duration.
 */
package audio.seek;

import androidx.annotation.Nullable;
import androidx.media3.extractor.MpegAudioUtil;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;

/**
 * Seeker that is based on the Xing header.
 */
/* package */ final class XingSeeker implements Seeker {

  /**
   * Returns an {@link XingSeeker} for seeking in the stream, if required information is present.
   * Returns {@code null} if not. On returning, {@code frame}'s position is not specified so the
   * caller should reset it.
   *
   * @param inputLength  The length of the stream in bytes, or -1 if unknown.
   * @param position     The position of the start of this frame in the stream.
   * @param mpegAudioHeader      The MPEG frame header.
   * @param frame        The data in this audio frame, with its position set to immediately after
   *                     the Xing tag.
   */
  public static XingSeeker parseXing(
      long inputLength, long position, MpegAudioUtil.Header mpegAudioHeader, ParsableByteArray frame) {
    int samplesPerFrame = mpegAudioHeader.samplesPerFrame;
    int sampleRate = mpegAudioHeader.sampleRate;

    // The flags word says which optional fields follow: bit 0 gates the frame count, and bits 1
    // and 2 together gate the data size and table.
    int flags = frame.readInt();
    int numFrames;
    // With no frame count, or a count of zero frames, no duration can be worked out, so no seeker
    // is returned.
    if ((flags & 0x01) != 0x01 || (numFrames = frame.readUnsignedIntToInt()) == 0) {
      return null;
    }
    // Duration is frames times samples per frame divided by the sample rate; for example, 1000
    // frames of 1152 samples at 44100 Hz give about 26.12 seconds.
    long durationUs = Util.scaleLargeTimestamp(numFrames, 1000000L * samplesPerFrame, sampleRate);

    // If the size and table are not both present, the seeker knows the duration but isSeekable
    // returns false.
    if ((flags & 0x06) != 0x06) {
      return new XingSeeker(position, mpegAudioHeader.frameSize, durationUs);
    }

    long dataSize = frame.readUnsignedInt();
    // Each of the 100 table bytes is read as unsigned, so every entry lies between 0 and 255.
    long[] tableOfContents = new long[100];
    for (int i = 0; i < 100; i++) {
      tableOfContents[i] = frame.readUnsignedByte();
    }
    // A total stream length that disagrees with the header's end position is only logged; the
    // header's data size is still used.
    if (inputLength != -1 && inputLength != position + dataSize) {
      Log.w(TAG, "XING data size mismatch: " + inputLength + ", " + (position + dataSize));
    }
    return new XingSeeker(position, mpegAudioHeader.frameSize, durationUs, dataSize, tableOfContents);
  }

  private static final String TAG = "XingSeeker";

  /**
   * Byte position where the frame holding the Xing header starts; seeking skips past this frame.
   */
  private final long dataStart;
  private final int frameSize;
  /**
   * Equals dataStart plus dataSize, or -1 when the size is unknown.
   */
  private final long endPosition;
  private final long durationUs;
  /**
   * Null when the header has no table, and this alone decides isSeekable.
   */
  private final long[] tableOfContents;
  /**
   * Set to -1 when the header gives no size.
   */
  private final long dataSize;

  private XingSeeker(long dataStart, int frameSize, long durationUs) {
    this(dataStart, frameSize, durationUs, -1L, /* tableOfContents= */ null);
  }

  private XingSeeker(
      long dataStart,
      int frameSize,
      long durationUs,
      long dataSize,
      @Nullable long[] tableOfContents) {
    this.dataStart = dataStart;
    this.frameSize = frameSize;
    this.durationUs = durationUs;
    this.tableOfContents = tableOfContents;
    this.dataSize = dataSize;
    endPosition = dataSize != -1L ? dataStart + dataSize : -1L;
  }

  /**
   * Returns the time at the start of percent bucket i; for example, i = 50 of a 200,000,000 us
   * stream gives 100,000,000 us.
   */
  private long tableEntryOffset( int i ) {
    return durationUs * i / 100L;
  }

  @Override
  public long getDataEndPosition() { return endPosition; }

  @Override
  public boolean isSeekable() {
    return tableOfContents != null;
  }

  @Override
  public long getTimeUs(long position) {
    long positionOffset = position - dataStart;
    // Positions inside or before the header frame, and every position in an unseekable stream, map
    // to time zero.
    if (!isSeekable() || positionOffset <= frameSize) {
      return 0L;
    }
    long[] tableOfContents = Assertions.checkNotNull(this.tableOfContents);
    // Converts the byte offset to the table's 0 to 256 scale; for example, offset 5,000 of 20,000
    // bytes gives 64.0.
    double offsetPercent = (positionOffset * 256.0) / dataSize;
    // Picks the table entry at or below the value, clamped to index 0 so that values below the
    // first entry still land in a bucket.
    int i = Util.binarySearchFloor(tableOfContents,
        (long) offsetPercent, true, true);
    long etOffset = tableEntryOffset( i );
    long etValue = tableOfContents[i];
    int nextlow = i + 1;
    long nextOffset = tableEntryOffset( nextlow );
    // After entry 99 the next bound is 256, the end of the data, just as tableEntryOffset(100)
    // gives the full duration.
    long nextValue = ( i == 99 ) ? 256 : tableOfContents[nextlow];

    long offsetDiff = nextOffset - etOffset;
    long etValueDiff = nextValue - etValue;

    // Guards against equal neighbouring entries, which would divide by zero; in that case the time
    // falls at the start of the bucket.
    double fraction = ( etValueDiff == 0 ) ? 0d
          : ( offsetPercent - etValue ) / etValueDiff;
    // Adds the interpolated share of the bucket; for example, entries 64 and 72 with a value of 68
    // add half of a one-percent bucket.
    return etOffset + Math.round( fraction * offsetDiff );
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    if (!isSeekable()) {
      // An unseekable stream always restarts at the first frame after the header, at time zero.
      return new SeekMap.SeekPoints(new SeekPoint(0, dataStart + frameSize));
    }
    // Clamps the requested time into the stream so the percentage stays between 0 and 100.
    timeUs = Util.constrainValue(timeUs, 0, durationUs);
    double timePercent = (timeUs * 100.0) / durationUs;
    double offsetPercent = 0;
    if (timePercent <= 0.0) {
      offsetPercent = 0.0;
    } else if (timePercent >= 100.0) {
      offsetPercent = 256;
    } else {
      // Truncates to the whole percent and interpolates toward the next entry; for example, 12.5
      // percent between entries 30 and 34 gives 32.
      int i = (int) timePercent;
      long[] tableOfContents = Assertions.checkNotNull(this.tableOfContents);
      double a = tableOfContents[i];
      double b = (i == 99) ? 256 : tableOfContents[i + 1];

      offsetPercent = a + (timePercent - i) * (b - a);
    }
    // Scales back from 256ths to bytes; for example, 32 of a 20,000-byte body gives 2,500.
    long positionom = Math.round((offsetPercent / 256.0) * this.dataSize);
    // Keeps the target after the header frame and no later than the last data byte.
    long positionol = Util.constrainValue(positionom, frameSize, dataSize - 1);
    long position = dataStart + positionol;
    return new SeekMap.SeekPoints(new SeekPoint(timeUs, position));
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

}
