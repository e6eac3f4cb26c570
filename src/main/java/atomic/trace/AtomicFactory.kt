/*
 * Builds AtomicFlag and AtomicRef objects; the one-argument overloads pass Trace.NoopTrace, so
 * their objects record nothing.
 */
package atomic.trace

public fun createFlag(initial: Boolean): AtomicFlag {
    return createFlag(initial, Trace.NoopTrace)
}
public fun createFlag(initial: Boolean, trace: Trace): AtomicFlag {
    return AtomicFlag(initial, trace)
}
public fun createRef(value: Any?): AtomicRef {
    return createRef(value, Trace.NoopTrace)
}
public fun createRef(value: Any?, trace: Trace): AtomicRef {
    return AtomicRef(value, trace)
}
