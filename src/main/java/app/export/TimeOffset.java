/*
 * Wraps a millisecond offset as a time value and adds no behaviour of its own.
 */
package app.export;

@SuppressWarnings("unused")
public final class TimeOffset extends TimeValue {

    public TimeOffset(long millis) {
        super(millis);
    }
}
