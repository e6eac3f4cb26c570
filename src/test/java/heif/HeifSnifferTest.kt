/*
 * Checks that HeifSniffer accepts input starting with an ftyp box whose brand is heic, and rejects
 * another brand or another box type.
 */
package heif

import androidx.media3.extractor.DefaultExtractorInput
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HeifSnifferTest {

    private fun input(bytes: ByteArray): DefaultExtractorInput {
        val stream = bytes.inputStream()
        return DefaultExtractorInput({ buffer, offset, length -> stream.read(buffer, offset, length) }, 0, bytes.size.toLong())
    }

    /**
     * The size field of 24 matches the bytes built here: 4 for the size, 4 for the type, 4 for the
     * brand and 12 zero bytes.
     */
    private fun box(brand: String) = byteArrayOf(0, 0, 0, 24) + "ftyp".toByteArray() + brand.toByteArray() + ByteArray(12)

    @Test
    fun acceptsOnlyHeicFileTypeBoxes() {
        assertTrue(HeifSniffer().sniff(input(box("heic"))))
        assertFalse(HeifSniffer().sniff(input(box("mp42"))))
        assertFalse(HeifSniffer().sniff(input(byteArrayOf(0, 0, 0, 24) + "moov".toByteArray() + "heic".toByteArray())))
    }
}
