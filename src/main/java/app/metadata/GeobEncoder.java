/*
 * Writes a GeobFrame in the byte layout GeobDecoder.parseFrame reads. A single buffer and stream
 * pair is reset and reused on every encode call, so one instance must not encode from two threads
 * at once.
 */
package app.metadata;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class GeobEncoder {

  private final ByteArrayOutputStream bytes;
  private final DataOutputStream dataStream;

  public GeobEncoder() {
    bytes = new ByteArrayOutputStream(512);
    dataStream = new DataOutputStream(bytes);
  }

  private static void writeNullTerminated(DataOutputStream output, String string)
      throws IOException {
    // writeBytes keeps only the low 8 bits of each char, so the string is stored one byte per
    // character.
    output.writeBytes(string);
    output.writeByte(0);
  }

  public byte[] encode(GeobFrame geobFrame) {
    bytes.reset();
    try {
      writeNullTerminated(dataStream, geobFrame.mimeType);
      // A null filename is written as an empty string, so decoding it returns "" rather than null.
      writeNullTerminated(dataStream, geobFrame.filename == null ? ""
          : geobFrame.filename);
      dataStream.writeLong(geobFrame.startTime);
      dataStream.writeLong(geobFrame.endTime);
      dataStream.write(geobFrame.data);
      dataStream.flush();
    } catch (IOException e) {
      // The stream writes into memory, so this path only wraps the checked IOException that the
      // signatures require.
      throw new RuntimeException(e);
    }
    return bytes.toByteArray();
  }
}
