/*
 * Provides a PNG Extractor by forwarding seek, read, sniff and init to one SingleSampleExtractor
 * created with the MIME type image/png. This class holds no other state, so all parsing,
 * positioning and output wiring come from that delegate. The read and sniff methods declare the
 * data-source and I/O exceptions they let the delegate's calls pass through unchanged.
 */
package app.media.png;

import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource$HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.datasource.UdpDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;
import extractor.SingleSampleExtractor;

public final class PngExtractor implements Extractor {

    // 35152 == 0x8950, the first two bytes of the PNG file signature.
    private final SingleSampleExtractor pngExtractor = new SingleSampleExtractor(35152, 2, "image/png");

    @Override
    public void seek(long position, long timeUs) {
        // Forwards the new byte position and timestamp so the delegate restarts from there.
        pngExtractor.seek(position, timeUs);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        // The returned value comes straight from the delegate, and seekPosition is whatever the
        // delegate fills in.
        return pngExtractor.read(input, seekPosition);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        // True only when the delegate accepts the input's leading bytes as PNG.
        return pngExtractor.sniff(input);
    }

    @Override
    public void init(ExtractorOutput output) {
        // Hands the output to the delegate, which writes tracks and samples to it during read.
        pngExtractor.init(output);
    }

    /**
     * Has an empty body, so no call reaches the delegate here.
     */
    @Override
    public void release() {

    }
}
