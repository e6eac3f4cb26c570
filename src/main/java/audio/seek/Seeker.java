package audio.seek;

import androidx.media3.extractor.SeekMap;

/**
 * A SeekMap of an MP3 stream that also maps a byte position back to its time.
 */
/* package */ interface Seeker extends SeekMap {

  /** Returns the time in microseconds of the given byte position in the stream. */
  long getTimeUs(long position);

  /** Returns the byte position just after the audio data, or -1 if it is unknown. */
  long getDataEndPosition();
}
