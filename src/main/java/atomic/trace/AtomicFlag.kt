/*
 * Keeps a boolean as a volatile int, 1 or 0, so an AtomicIntegerFieldUpdater can swap it
 * atomically. Calls to exchange and set are reported to the Trace unless it is NoopTrace; get is
 * never traced.
 */
package atomic.trace

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class AtomicFlag internal constructor(
        initial: Boolean,
        private val trace: Trace
) {
    private companion object {
        // The updater finds the volatile field below by its name "a"
        private val UPDATER = AtomicIntegerFieldUpdater.newUpdater(AtomicFlag::class.java, "a")
    }

    @Volatile
    private var a = if (initial) 1 else 0

    public fun exchange(newValue: Boolean): Boolean {
        val result = UPDATER.getAndSet(this, if (newValue) 1 else 0)
        // Comparing by identity with the shared NoopTrace object skips building the event string
        // when tracing is off.
        if (trace !== Trace.NoopTrace) {
            trace.record("getAndSet($newValue):$result")
        }
        // Only 1 or 0 is ever stored, so this agrees with get's nonzero test.
        return (result == 1)
    }
    public fun get(): Boolean = a != 0
    public fun set(newValue: Boolean) {
        a = if (newValue) 1 else 0
        if (trace !== Trace.NoopTrace) {
            trace.record("set($newValue)")
        }
    }

    override fun toString(): String = get().toString()
}
