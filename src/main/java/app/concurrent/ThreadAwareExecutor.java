/*
 * Executor that also answers a yes-or-no isThreadAware query.
 */
package app.concurrent;

import java.util.concurrent.Executor;

public interface ThreadAwareExecutor extends Executor {
    boolean isThreadAware();
}
