/*
 * Seek map for a stream of equal-sized blocks that lie between a start and an end byte offset. The
 * constructor derives the block count and the total duration once, and the seek method maps a time
 * to one block, or to two neighbouring blocks, using the same block-to-time conversion.
 */
package selvovio;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

final class BlockSelvoVio implements SeekMap {
    private final long blockCount;
    private final BlockHeader header;
    private final long dataStart;
    private final long durationUs;
    private final int framesPerBlock;

    @Override
    public boolean d() {
        return true;
    }

    public BlockSelvoVio(BlockHeader header, int framesPerBlock, long dataStartPosition, long dataEndPosition) {
        this.header = header;
        this.framesPerBlock = framesPerBlock;
        this.dataStart = dataStartPosition;
        // Integer division drops any trailing partial block; for example, offsets 0 to 1050 with
        // header.e = 100 give 10 blocks.
        this.blockCount = (dataEndPosition - dataStartPosition) / ((long) header.e);
        this.durationUs = blocksToUs(this.blockCount);
    }

    @Override
    public SeekMap.SeekPoints i(long timeUs) {
        // For example, header.c = 48000, framesPerBlock = 1000 and timeUs = 2,500,000 give 48000 *
        // 2,500,000 / 1,000,000,000 = 120, which goes to Util.q together with the bounds 0 and
        // blockCount - 1.
        long closestBlockIndex = Util.q((((long) this.header.c) * timeUs) / (((long) this.framesPerBlock) * 1000000), 0, this.blockCount - 1);
        long dataPosition = this.dataStart + (((long) this.header.e) * closestBlockIndex);
        long blockTimeUs = blocksToUs(closestBlockIndex);
        SeekPoint seekPoint = new SeekPoint(blockTimeUs, dataPosition);
        // Returns one point when the chosen block already starts at or after the target time, or
        // when it is the last block; otherwise the next block is added after it.
        if (blockTimeUs >= timeUs || closestBlockIndex == this.blockCount - 1) {
            return new SeekMap.SeekPoints(seekPoint);
        }
        long nextBlockIndex = closestBlockIndex + 1;
        long nextDataPosition = this.dataStart + (((long) this.header.e) * nextBlockIndex);
        long nextTimeUs = blocksToUs(nextBlockIndex);
        SeekPoint nextSeekPoint = new SeekPoint(nextTimeUs, nextDataPosition);
        return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
    }

    @Override
    public long j() {
        return this.durationUs;
    }

    private long blocksToUs(long blockIndex) {
        // Passes framesPerBlock * blockIndex, 1,000,000 and header.c to Util.P0; both the duration
        // and each seek point's time come from this method.
        return Util.P0(((long) this.framesPerBlock) * blockIndex, 1000000, (long) this.header.c);
    }
}
