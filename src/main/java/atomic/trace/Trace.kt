/*
 * An event sink whose record does nothing unless overridden; NoopTrace is the shared silent
 * instance.
 */
package atomic.trace

public abstract class Trace {
    public open fun record(event: Any) {}

    public object NoopTrace : Trace()
}
