package buffers

import java.nio.ByteBuffer

/**
 * Buffer pool without pooling: every acquisition allocates a new heap buffer.
 */
object EmptyBufferPool : BufferPool {

    /**
     * Does nothing; buffers are not pooled.
     */
    override fun release(instance: ByteBuffer) = Unit

    /**
     * Always creates a new instance of a buffer.
     *
     * @param size Size of ByteBuffer needed.
     * @return A new [ByteBuffer] which will not be released after acquisition.
     */
    override fun acquire(size: Int) = ByteBuffers.identity(ByteBuffer.allocate(size))
}
