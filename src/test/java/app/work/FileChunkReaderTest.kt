/*
 * Checks how FileChunkReader counts and reads 5 MiB chunks of a file. An 11 MiB file splits into
 * 5, 5 and 1 MiB parts that concatenate back to the input, 10 MiB gives two parts, and an empty
 * file gives none.
 */
package app.work

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.util.Random

class FileChunkReaderTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun videoIsCutInFiveMibPartsThatJoinBackToTheSameBytes() {
        // A fixed seed gives the same random bytes on every run.
        val bytes = ByteArray(11 * 1024 * 1024).also { Random(14).nextBytes(it) }
        val file = folder.newFile("video.mp4").apply { writeBytes(bytes) }

        val count = FileChunkReader.countChunks(file.path)
        val parts = (0 until count).map { FileChunkReader.readChunk(file.path, it) }

        assertEquals(3, count)
        assertEquals(listOf(5242880, 5242880, 1048576), parts.map { it.size })
        assertArrayEquals(bytes, parts.reduce { a, b -> a + b })
    }

    @Test
    fun exactMultipleOfTheChunkSizeHasNoEmptyLastPart() {
        val file = folder.newFile("ten.mp4").apply { writeBytes(ByteArray(10 * 1024 * 1024)) }
        assertEquals(2, FileChunkReader.countChunks(file.path))
        assertEquals(0, FileChunkReader.countChunks(folder.newFile("empty.mp4").path))
    }
}
