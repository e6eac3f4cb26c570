/*
 * Makes the retriever usable in try-with-resources; close calls release and rethrows any exception
 * without declaring it.
 */
package app.media;

import android.media.MediaMetadataRetriever;

import lombok.SneakyThrows;

public final class CloseableRetriever extends MediaMetadataRetriever implements AutoCloseable {

    @Override
    @SneakyThrows
    public void close() {
        release();
    }
}
