/*
 * Pairs each BSON element type with its one-byte type code and keeps that code in the private
 * value field.
 */
package bson;

public enum BsonType {
    END_OF_DOCUMENT(((byte) 0)),
    DOUBLE(((byte) 1)),
    STRING(((byte) 2)),
    DOCUMENT(((byte) 3)),
    ARRAY(((byte) 4)),
    BINARY(((byte) 5)),
    UNDEFINED(((byte) 6)),
    OBJECT_ID(((byte) 7)),
    BOOLEAN(((byte) 8)),
    DATE_TIME(((byte) 9)),
    NULL(((byte) 10)),
    REGULAR_EXPRESSION(((byte) 11)),
    DB_POINTER(((byte) 12)),
    JAVASCRIPT(((byte) 13)),
    SYMBOL(((byte) 14)),
    JAVASCRIPT_WITH_SCOPE(((byte) 15)),
    INT32(((byte) 16)),
    TIMESTAMP(((byte) 17)),
    INT64(((byte) 18)),
    DECIMAL128(((byte) 19)),
    /**
     * Codes 0 through 19 are consecutive, while the two key bounds sit at the ends of the signed
     * byte range, -1 and Byte.MAX_VALUE (127).
     */
    MIN_KEY(((byte) -1)),
    MAX_KEY(Byte.MAX_VALUE);
    
    private final byte value;

    private BsonType(byte value) {
        this.value = value;
    }
}
