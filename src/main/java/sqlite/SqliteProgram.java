/*
 * Declares typed binding of values to indexed SQL parameters, plus close when finished.
 */
package sqlite;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {

    void bindString(int index, String value);

    void bindNull(int index);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);
}
