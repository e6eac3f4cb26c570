/*
 * Splits a file into fixed 5 MiB chunks. countChunks says how many chunks cover the file and
 * readChunk returns one of them by index, so callers loop over indices 0 until countChunks.
 */
package app.work

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer

abstract class FileChunkReader : Closeable {
    companion object {
        // 5 MiB per chunk
        private const val CHUNK_SIZE : Long = 1024L * 1024L * 5L
        fun countChunks(path : String) : Int {
            val file = File(path)
            // Rounds up: a 12 MiB file holds two full chunks plus a 2 MiB remainder, giving 3, and
            // an empty file gives 0.
            return (if (file.length() % CHUNK_SIZE == 0L) file.length() / CHUNK_SIZE else file.length() / CHUNK_SIZE + 1).toInt()
        }

        // Reads the chunk at the given index; the last chunk may be shorter than CHUNK_SIZE.
        fun readChunk(path : String, index : Int) : ByteArray {
            val file = File(path)
            val offset = CHUNK_SIZE * index
            FileInputStream(file).use {
                it.channel.use { channel ->
                    val buffer =
                        if (file.length() - offset < CHUNK_SIZE) ByteBuffer.allocate((file.length() - offset).toInt())
                        else ByteBuffer.allocate(CHUNK_SIZE.toInt())
                    channel.read(buffer, offset)
                    // flip sets the limit to the bytes read, so only those bytes are copied out.
                    buffer.flip()
                    return ByteArray(buffer.remaining()).also { dst -> buffer.get(dst) }
                }
            }
        }
    }
}
