package app.progress;

/**
 * Immutable triple of start, progress and end. No ordering between them is enforced, so progress
 * may lie outside start..end.
 */
public final class ProgressRange {
    private final float start;
    private final float progress;
    private final float end;

    public ProgressRange(float start, float progress, float end) {
        this.start = start;
        this.progress = progress;
        this.end = end;
    }

    // Bits in mask select which values are taken from the source instead of the arguments.
    public static ProgressRange copyDefault(ProgressRange source, float start, float progress, float end, int mask, Object marker) {
        // Example: mask 5 takes start and end from the source and progress from the argument. The
        // marker is never read.
        if ((mask & 1) != 0) {
            start = source.start;
        }

        if ((mask & 2) != 0) {
            progress = source.progress;
        }

        if ((mask & 4) != 0) {
            end = source.end;
        }

        return source.copy(start, progress, end);
    }

    public final ProgressRange copy(float start, float progress, float end) {
        return new ProgressRange(start, progress, end);
    }

    public final float getEnd() {
        return this.end;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final float getStart() {
        return this.start;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProgressRange) {
                ProgressRange range = (ProgressRange)other;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This
                // keeps equals consistent with Float.hashCode.
                if (Float.compare(this.start, range.start) != 0) {
                    return false;
                }

                if (Float.compare(this.progress, range.progress) != 0) {
                    return false;
                }

                if (Float.compare(this.end, range.end) != 0) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        return ((Float.hashCode(this.start) * 31 + Float.hashCode(this.progress)) * 31 + Float.hashCode(this.end));
    }

    public String toString() {
        return "Start: " + this.start + "; Progress: " + this.progress + "; End: " + this.end;
    }
}
