package heif;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource$HttpDataSourceException;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.datasource.UdpDataSource;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.EOFException;
import java.io.InterruptedIOException;

/**
 * Accepts input only when two 4-byte values match the fixed constants. All other work is forwarded
 * to a SingleSampleExtractor created for "image/heif".
 */
public final class HeifSniffer implements Extractor {
    private final SingleSampleExtractor delegate = new SingleSampleExtractor(-1, -1, "image/heif");
    private final ParsableByteArray scratch = new ParsableByteArray(4);

    @Override // androidx.media3.extractor.Extractor
    public boolean g(ExtractorInput extractorInput) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        extractorInput.e(4);
        // The && makes order matter: the second value is compared only after the first matched.
        return checkBrand(extractorInput, 1718909296) && checkBrand(extractorInput, 1751476579);
    }

    @Override // androidx.media3.extractor.Extractor
    public void h(ExtractorOutput output) {
        this.delegate.h(output);
    }

    @Override // androidx.media3.extractor.Extractor
    public int f(ExtractorInput extractorInput, PositionHolder positionHolder) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        return this.delegate.f(extractorInput, positionHolder);
    }

    @Override // androidx.media3.extractor.Extractor
    public void a(long position, long timeUs) {
        this.delegate.a(position, timeUs);
    }

    /**
     * Left empty; the delegate is not released from here.
     */
    @Override // androidx.media3.extractor.Extractor
    public void release() {
    }

    /**
     * Each call reuses the same 4-byte scratch buffer, so calls must run one at a time. The buffer
     * is filled with 4 bytes from the input and compared with i as one int.
     */
    private final boolean checkBrand(ExtractorInput extractorInput, int i) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        this.scratch.Q(4);
        extractorInput.n(this.scratch.e(), 0, 4);
        return this.scratch.J() == i;
    }
}
