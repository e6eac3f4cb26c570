/*
 * Starts the application by handing it to each injected ApplicationInitializer in the set's
 * iteration order. An exception thrown by one initializer stops every later one.
 */
package app.init

import app.init.api.ApplicationInitializer
import app.init.api.ApplicationStarter
import blog.selmetec.android.Application

public class CompositeApplicationStarter(
    private val initializers: Set<@JvmSuppressWildcards ApplicationInitializer>
) : ApplicationStarter {

    public override fun start(application: Application) {
        // Nothing here fixes an order, so an initializer must not rely on another having run
        // first.
        for (initializer in initializers) {
            initializer.initialize(application)
        }
    }
}
