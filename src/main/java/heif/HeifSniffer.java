/*
 * A media3 Extractor for HEIF images that decides on its own whether the input matches, by peeking
 * at brand words near the start of the stream. Once matched, init, read and seek are all handed to
 * a SingleSampleExtractor created for the "image/heif" MIME type, which does the actual
 * extraction.
 */
package heif;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

public final class HeifSniffer implements Extractor {
    private final SingleSampleExtractor delegate = new SingleSampleExtractor(-1, -1, "image/heif");
    private final ParsableByteArray scratch = new ParsableByteArray(4);

    @Override // androidx.media3.extractor.Extractor
    public boolean sniff(ExtractorInput extractorInput) throws IOException {
        // Skips the first four bytes, so the two checks that follow compare bytes 4–7 and then
        // 8–11 against the two constants.
        extractorInput.advancePeekPosition(4);
        return checkBrand(extractorInput, 1718909296) && checkBrand(extractorInput, 1751476579);
    }

    @Override // androidx.media3.extractor.Extractor
    public void init(ExtractorOutput output) {
        this.delegate.init(output);
    }

    @Override // androidx.media3.extractor.Extractor
    public int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        return this.delegate.read(extractorInput, positionHolder);
    }

    @Override // androidx.media3.extractor.Extractor
    public void seek(long position, long timeUs) {
        this.delegate.seek(position, timeUs);
    }

    @Override // androidx.media3.extractor.Extractor
    public void release() {
    }

    /**
     * Each call peeks four more bytes into the reused scratch buffer and compares them, read as a
     * big-endian int, with the expected constant; a too-short input makes peekFully throw.
     */
    private final boolean checkBrand(ExtractorInput extractorInput, int i) throws IOException {
        this.scratch.reset(4);
        extractorInput.peekFully(this.scratch.getData(), 0, 4);
        return this.scratch.readInt() == i;
    }
}
