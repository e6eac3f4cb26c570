/*
 * Pairs a numeric type code with a FileLimitConfig that holds a minimum byte size, an optional
 * limit and a ratio. Objects are built only through the static factories, because the constructor
 * is private. Each factory picks the type code: 2 for a plain file cache, 6 when a limit is given,
 * 7 for a temporary cache with no file, and 0 or 1 from allowReuse.
 */
package app.files;

import java.io.File;

import app.model.base.IdentifiedItem;

public class FileCacheConfig {
    int type;
    private IdentifiedItem config;
    private File file;

    /**
     * A null config is rejected here, so getConfig and getSize never see null on a built object.
     */
    private FileCacheConfig(int type, IdentifiedItem config) {
        this.type = type;
        if (config != null) {
            this.config = config;
        } else {
            throw new IllegalArgumentException("Invalid configs for files");
        }
    }

    public static FileCacheConfig createFileCache(File file, long minRequiredStorageBytes, double ratio) {
        FileCacheConfig config = new FileCacheConfig(2, new FileLimitConfig(minRequiredStorageBytes, ratio));
        config.setFile(file);
        return config;
    }

    public static FileCacheConfig createFileCacheWithLimit(File file, long minRequiredStorageBytes, long minRequiredStorageBytesLimit, double ratio) {
        FileCacheConfig config = new FileCacheConfig(6, new FileLimitConfig(minRequiredStorageBytes, minRequiredStorageBytesLimit, ratio));
        config.setFile(file);
        return config;
    }

    public static FileCacheConfig createTemporaryCache(long minRequiredStorageBytes) {
        // No file is set, so getFile returns null for a temporary cache; the ratio is 0.
        FileCacheConfig config = new FileCacheConfig(7, new FileLimitConfig(minRequiredStorageBytes, 0d));
        return config;
    }

    public static FileCacheConfig createFileCachePolicy(File file, boolean allowReuse, long minRequiredStorageBytes, long minRequiredStorageBytesLimit, double ratio) {
        // Example: allowReuse true gives type 0, and false gives type 1.
        FileCacheConfig config = new FileCacheConfig(!allowReuse ? 1 : 0, new FileLimitConfig(minRequiredStorageBytes, minRequiredStorageBytesLimit, ratio));
        config.setFile(file);
        return config;
    }

    public IdentifiedItem getConfig() {
        return config;
    }

    public long getSize() {
        // Reads the id of the FileLimitConfig, whose constructors pass minRequiredStorageBytes to
        // the IdentifiedItem constructor.
        return config.getId();
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
