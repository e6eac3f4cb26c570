/*
 * Works as a state machine driven across repeated readSeekPosition calls. It first asks for the
 * last 20000 bytes, or the whole stream if shorter, and scans them backwards for a pack header. It
 * then asks for offset 0 and scans forwards. A step that needs the input elsewhere sets the
 * position holder and returns 1; otherwise it only peeks, without consuming, and returns 0. The
 * found flags and value fields carry progress between calls. Once both values are known, the
 * timestamp adjuster turns them into durationUs and reachedStart is set; if either search fails,
 * it finishes early and durationUs stays unknown.
 */
package media.mpeg;


import java.io.IOException;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.PositionHolder;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;

/**
 * Reads the system clock reference near the start and near the end of a program stream and
 * derives the stream duration from the two.
 */
final class PsSeeker {

	private final TimestampAdjuster timestampAdjuster;
	private final ParsableByteArray scratch;

	/**
	 * Set once each search has run, whether or not it found a value; the matching Us field then
	 * holds either the value or the unknown marker.
	 */
	private boolean firstScrFound;
	private boolean lastScrFound;
	private long firstScrUs;
	private long lastScrUs;
	private long durationUs;
	private boolean reachedStart;

	public PsSeeker() {
		this.timestampAdjuster = new TimestampAdjuster(0);
		// This marker means unknown in all three fields, and the search helpers return it on
		// failure.
		this.firstScrUs = -9223372036854775807L;
		this.lastScrUs = -9223372036854775807L;
		this.durationUs = -9223372036854775807L;
		this.scratch = new ParsableByteArray();
	}

	/**
	 * Checks fixed bits in the 9 bytes after the start code; readScrUs rejects any candidate that
	 * fails, so the scans move on to the next match.
	 */
	private static boolean isPackHeader(byte[] bArr) {
		return (bArr[0] & 196)        == 68 &&
				(bArr[2] & 4)           == 4 &&
				(bArr[4] & 4)           == 4 &&
				(bArr[5] & 1)           == 1 &&
				(bArr[8] & 3)           == 3;
	}

	/**
	 * Last step of every path: empties the scratch buffer, sets reachedStart and clears the peek
	 * position, returning 0 without asking for a seek.
	 */
	private int readFromStart(ExtractorInput extractorInput) {
		scratch.reset(Util.EMPTY_BYTE_ARRAY);
		reachedStart = true;
		extractorInput.resetPeekPosition();
		return 0;
	}

	public long getDurationUs() {
		return durationUs;
	}

	public TimestampAdjuster getTimestampAdjuster() {
		return timestampAdjuster;
	}

	public boolean isReachedStart() {
		return reachedStart;
	}

	private int readFirstScr(
			ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
		// The window is at most 20000 bytes, so a 5000-byte stream is read whole.
		int bufferSize = (int) Math.min(20000, extractorInput.getLength());
		long position = extractorInput.getPosition();
		// Returning 1 with position 0 asks the caller to seek to the start and call again; the
		// peek below runs only once the input is there.
		if (position != 0) {
			positionHolder.position = 0;
			return 1;
		}
		scratch.reset(bufferSize);
		extractorInput.resetPeekPosition();
		extractorInput.peekFully(scratch.getData(), 0, bufferSize);
		this.firstScrUs = findFirstScr(scratch);
		this.firstScrFound = true;
		return 0;
	}

	private long findFirstScr(ParsableByteArray buffer) {
		int position = buffer.getPosition();
		int limit = buffer.limit();
		// Stops 3 bytes before the limit so the four-byte read stays in bounds; a match that has
		// too few bytes after it or fails the bit checks is skipped and the scan goes on.
		for (int index = position; index < limit - 3; ++index) {
			int startCodeValue = readBigEndianInt(buffer.getData(), index);
			// Pack header start code
			if (startCodeValue == 442) {
				buffer.setPosition(index + 4);
				long scrTime = readScrUs(buffer);
				if (scrTime != -9223372036854775807L) {
					return scrTime;
				}
			}
		}
		return -9223372036854775807L;
	}

	private int readLastScr(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
		long length = extractorInput.getLength();
		int min = (int) Math.min(20000, length);
		// Example: for a 50000-byte stream min is 20000 and n is 30000, so the tail window covers
		// bytes 30000 to 49999.
		long n = length - min;
		if (extractorInput.getPosition() != n) {
			positionHolder.position = n;
			return 1;
		}
		scratch.reset(min);
		extractorInput.resetPeekPosition();
		extractorInput.peekFully(scratch.getData(), 0, min);
		this.lastScrUs = findLastScr(scratch);
		this.lastScrFound = true;
		return 0;
	}

	private long findLastScr(ParsableByteArray buffer) {
		int position = buffer.getPosition();
		int limit = buffer.limit();
		// Scans backwards from the last full four-byte position, so the first accepted match is
		// the latest pack header in the window.
		for (int index = limit - 4; index >= position; --index) {
			int startCodeValue = readBigEndianInt(buffer.getData(), index);
			if (startCodeValue == 442) {
				buffer.setPosition(index + 4);
				long scrTime = readScrUs(buffer);
				if (scrTime != -9223372036854775807L) {
					return scrTime;
				}
			}
		}
		return -9223372036854775807L;
	}

	public static long readScrUs(final ParsableByteArray buffer) {
		int position = buffer.getPosition();
		// A pack header needs 9 bytes after the start code; with fewer, the unknown marker is
		// returned.
		if (buffer.bytesLeft() < 9) {
			return -9223372036854775807L;
		}
		final byte[] array = new byte[9];
		buffer.readBytes(array, 0, 9);
		// The position is restored, so reading the header only peeks at the buffer.
		buffer.setPosition(position);
		if (!isPackHeader(array)) {
			return -9223372036854775807L;
		}
		return parseScrUs(array);
	}

	private static long parseScrUs(byte[] header) {
		// Joins bit fields from bytes 0 to 4 into one value and skips the bits between them: three
		// bits of byte 0 land at bit 30 and two at bit 28, byte 1 at bit 20, byte 2 at bits 15 and
		// 13, byte 3 at bit 5, and five bits of byte 4 at bit 0.
		long n = (header[0] & 0x38L) >> 3 << 30 | (header[0] & 0x3) << 28 | ((long) (header[1] & 0xFF)) << 20 | ((header[2] & 0xF8L) >> 3 << 15) | ((header[2] & 0x3) << 13) | ((long) (header[3] & 0xFF)) << 5;
		return n | ((header[4] & 0xF8L) >> 3);
	}

	/**
	 * Example: the bytes 0x00 0x00 0x01 0xBA give 442, the value both scans compare against.
	 */
	private int readBigEndianInt(final byte[] array, final int index) {
		return (array[index] & 0xFF) << 24 | (array[index + 1] & 0xFF) << 16 | (array[index + 2] & 0xFF) << 8 | (array[index + 3] & 0xFF);
	}

	public int readSeekPosition(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
		// The tail is read before the head; if no end value is found, the head search is skipped
		// entirely.
		if (!this.lastScrFound) {
			return this.readLastScr(extractorInput, positionHolder);
		}
		if (this.lastScrUs == -9223372036854775807L) {
			return this.readFromStart(extractorInput);
		}
		if (!this.firstScrFound) {
			return this.readFirstScr(extractorInput, positionHolder);
		}
		if (this.firstScrUs == -9223372036854775807L) {
			return this.readFromStart(extractorInput);
		}
		// The first value goes through the adjuster before the last, and the last uses the variant
		// that keeps it no earlier than the previous timestamp, so the difference is the span
		// between them.
		final long b = this.timestampAdjuster.adjustTsTimestamp(this.firstScrUs);
		this.durationUs = this.timestampAdjuster.adjustTsTimestampGreaterThanPreviousTimestamp(this.lastScrUs) - b;
		return this.readFromStart(extractorInput);
	}
}
