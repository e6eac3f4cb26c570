/*
 * Turns a metadata buffer into a single GeobFrame. The layout read is two null-terminated strings
 * (mime type, filename), two 8-byte longs (start and end time) and the remaining bytes as payload.
 * This is the same layout GeobEncoder writes.
 */
package app.metadata;

import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;
import java.util.Arrays;

import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;

public final class GeobDecoder extends SimpleMetadataDecoder {
  @Override
  protected Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    // Reads the backing array from index 0 up to limit, so the buffer must be array-backed with
    // its data starting at array offset 0.
    return new Metadata(
        parseFrame(new ParsableByteArray(buffer.array(), buffer.limit())));
  }

  public GeobFrame parseFrame(ParsableByteArray id3Data) {
    // checkNotNull throws if the reader yields null for this string.
    String mimeType = Assertions.checkNotNull(id3Data.readNullTerminatedString());
    String filename = Assertions.checkNotNull(id3Data.readNullTerminatedString());
    // readLong takes 8 big-endian bytes, matching DataOutputStream.writeLong in GeobEncoder.
    long startTimeMetadata = id3Data.readLong();
    long endTimeMetadata = id3Data.readLong();
    // Example: mime "a/b" plus its terminator is 4 bytes, an empty filename is 1, and the two
    // longs are 16, so the payload starts at byte 21.
    byte[] remainingData = Arrays.copyOfRange(id3Data.getData(), id3Data.getPosition(), id3Data.limit());
    return new GeobFrame(mimeType, filename, startTimeMetadata, endTimeMetadata, remainingData);
  }
}
