/*
 * Holds a cache's minimum storage size, which goes to IdentifiedItem, along with a ratio and a
 * byte limit. The two-argument constructor sets that limit to zero.
 */
package app.files;

import app.model.base.IdentifiedItem;

class FileLimitConfig extends IdentifiedItem {

    private double ratio;
    private long limit;

    public FileLimitConfig(long size, double ratio) {
        super(size);
        this.ratio = ratio;
        this.limit = 0;
    }

    public FileLimitConfig(long size, long limit, double ratio) {
        super(size);
        this.ratio = ratio;
        this.limit = limit;
    }

    public long getLimit() {
        return limit;
    }

    public double getRatio() {
        return ratio;
    }
}
