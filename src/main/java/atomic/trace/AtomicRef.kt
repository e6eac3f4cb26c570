/*
 * Keeps any reference in a volatile field updated through an AtomicReferenceFieldUpdater, offering
 * compare-and-swap, get and set. Successful swaps and every set are reported to the Trace unless
 * it is NoopTrace.
 */
package atomic.trace

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicRef internal constructor(
        initial: Any?,
        private val trace: Trace
) {
    private companion object {
        // The updater finds the volatile field below by its name "a"
        private val UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicRef::class.java, Any::class.java, "a")
    }

    @Volatile
    private var a = initial

    /**
     * compareAndSet compares by reference identity, not equals. apply passes the result through
     * unchanged, and a failed swap records nothing.
     */
    public fun compareAndSwap(expect: Any?, update: Any?): Boolean = UPDATER.compareAndSet(this, expect, update).apply {
        if (this) {
            if (trace !== Trace.NoopTrace) {
                trace.record("CAS($expect, $update)")
            }
        }
    }
    public fun get(): Any? = a
    public fun set(newValue: Any?) {
        a = newValue
        if (trace !== Trace.NoopTrace) {
            trace.record("set($newValue)")
        }
    }

    override fun toString(): String = "$a"
}
