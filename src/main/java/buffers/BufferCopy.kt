package buffers

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Copies as many bytes as [destination] has remaining, starting at [sourceOffset] of this buffer. The position of this buffer is not changed;
 * writing to the destination will advance the destination's position.
 *
 * @param destination [ByteBuffer] to receive data.
 * @param sourceOffset Absolute offset within this buffer to start copying.
 */
fun ByteBuffer.copyTo(destination: ByteBuffer, sourceOffset: Int) {
    // The destination's remaining space sets the byte count, not this buffer's contents.
    val length = destination.remaining()
    if (hasArray() && !isReadOnly && destination.hasArray() && !destination.isReadOnly) {
        val interestingBytes = length
        val originalPosition = destination.position()
        // Writing starts at the destination's current position; arrayOffset is added on both sides
        // for sliced buffers.
        System.arraycopy(array(), arrayOffset() + sourceOffset, destination.array(), destination.arrayOffset() + originalPosition, interestingBytes)
        // arraycopy ignores buffer state, so the position is advanced by hand to match what put
        // does.
        destination.position(originalPosition + interestingBytes)
    } else {
        val readOnly = duplicate()
        // Setting the limit first lets sourceOffset lie beyond the current limit without
        // position() throwing.
        readOnly.limit(length + sourceOffset)
        readOnly.position(sourceOffset)
        destination.put(readOnly)
    }
}

/**
 * Extension to copy data to a [ByteArray].
 *
 * @param destination  [ByteArray] to receive data.
 * @param sourceOffset Offset within source data to start copying.
 * @param length       Number of bytes to write.
 * @param destinationOffset Offset within destination to start writing.
 */
fun ByteBuffer.copyToArray(destination: ByteArray, sourceOffset: Int, length: Int, destinationOffset: Int) {
    // Only this buffer is checked; the destination is a plain array.
    if (hasArray() && !isReadOnly) {
        System.arraycopy(array(), arrayOffset() + sourceOffset, destination, destinationOffset, length)
    } else {
        val readOnly = duplicate()
        readOnly.position(sourceOffset)
        // get reads exactly length bytes and throws BufferUnderflowException if fewer remain after
        // sourceOffset.
        readOnly.get(destination, destinationOffset, length)
    }
}

/**
 * Copies the remaining bytes of this buffer into a destination and moves this buffer's position to its limit.
 * The destination's position is not changed.
 *
 * @param destination    [ByteBuffer] to receive data.
 * @param destinationOffset Offset to start writing data.
 */
fun ByteBuffer.copyFrom(destination: ByteBuffer, destinationOffset: Int) {
    if (hasArray() && !isReadOnly) {
        val sourceBytes = array()
        val offset = arrayOffset() + position()
        val length = remaining()
        // Index 0 of this slice is this buffer's position, so copyRange is called with source
        // offset 0.
        val readOnlySlice = ByteBuffer.wrap(sourceBytes, offset, length).slice().order(ByteOrder.BIG_ENDIAN)
        ByteBuffers.copyRange(ByteBuffers.identity(readOnlySlice), destination, 0, length, destinationOffset)
        // Consumes the source so this branch matches the put branch, which also leaves position at
        // limit.
        position(limit())
    } else {
        // The slice starts at destinationOffset with its own position, so the destination's
        // position stays unchanged.
        destination.slice2(destinationOffset, remaining()).put(this)
    }
}

/**
 * Slices [length] bytes starting at the absolute [offset] without modifying the position of the source [ByteBuffer]. This is different from the
 * normal `slice()` method which starts at the current position.
 *
 * @param offset Absolute offset in source rather than current position to start slicing.
 * @param length Length of buffer to retrieve.
 * @return A slice whose position is 0.
 */
fun ByteBuffer.slice2(offset: Int, length: Int): ByteBuffer {
    // Offset 4 and length 6 give a view of bytes 4 to 9 indexed 0 to 5; content is shared, not
    // copied.
    val selfCopy = duplicate()
    selfCopy.position(offset)
    selfCopy.limit(offset + length)
    return selfCopy.slice()
}
