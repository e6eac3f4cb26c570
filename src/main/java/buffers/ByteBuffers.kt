package buffers

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Convenience class for common [ByteBuffer] calls.
 */
abstract class ByteBuffers {

    class EmptyBufferAccess internal constructor() {

        /**
         * @return The shared empty [ByteBuffer].
         */
        fun getEmptyBuffer(): ByteBuffer = ByteBuffers.emptyBuffer
    }

    companion object {

        /**
         * getEmptyBuffer returns the same shared instance as emptyBuffer.
         */
        val companion = EmptyBufferAccess()

        /**
         * Shared empty big-endian [ByteBuffer].
         */
        private val EMPTY_BUFFER = identity(ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN))

        /**
         * @return The shared empty [ByteBuffer].
         */
        val emptyBuffer: ByteBuffer
            get() = EMPTY_BUFFER

        /**
         * Returns the given buffer unchanged.
         *
         * @param buffer [ByteBuffer] to wrap.
         * @return The same instance.
         */
        fun identity(buffer: ByteBuffer) = buffer

        /**
         * Copies a range of data from the provided [ByteBuffer] to the destination instance without moving the position of either buffer.
         * Direct array copies are used when both buffers have writable backing arrays; offsets are absolute and account for any array offsets.
         *
         * @param buffer      [ByteBuffer] for reading data.
         * @param destination Where data will be written to.
         * @param sourceOffset  Origin within input buffer.
         * @param length        Number of bytes to copy.
         * @param destinationOffset Offset to start writing data.
         */
        fun copyRange(buffer: ByteBuffer, destination: ByteBuffer, sourceOffset: Int, length: Int, destinationOffset: Int) {
            // array() throws on read-only buffers, so both buffers must be writable for the array
            // path; otherwise the duplicate copy runs.
            if (buffer.hasArray() && destination.hasArray() && !buffer.isReadOnly && !destination.isReadOnly) {
                // Offsets are absolute within each buffer, so arrayOffset is added: a slice
                // starting at array index 4 reads sourceOffset 2 from index 6.
                System.arraycopy(buffer.array(), buffer.arrayOffset() + sourceOffset, destination.array(), destination.arrayOffset() + destinationOffset, length)
            } else {
                // Duplicates share content but keep their own position and limit, so neither
                // caller buffer moves.
                val readOnly = buffer.duplicate()
                readOnly.position(sourceOffset)
                // With sourceOffset 3 and length 5, bytes 3 to 7 are read.
                readOnly.limit(length + sourceOffset)
                val writeOnly = destination.duplicate()
                writeOnly.position(destinationOffset)
                // put copies exactly length bytes and throws BufferOverflowException if the
                // destination lacks room after destinationOffset.
                writeOnly.put(readOnly)
            }
        }

        /**
         * Slices a new [ByteBuffer] from the provided [ByteBuffer].
         *
         * @param buffer Original [ByteBuffer].
         * @param offset Absolute offset in the provided buffer where the slice starts; the provided buffer's position is not changed.
         * @param length   Length of buffer to slice.
         * @return A slice of buffer.
         */
        fun sliceBuffer(buffer: ByteBuffer, offset: Int, length: Int) = identity(buffer.slice2(offset, length))
    }
}
