/*
 * Creates a Config by applying the lambda to a fresh ConfigBuilder and then building it, so each
 * call starts from an unconfigured builder.
 */
package app.io.coroutines

import config.Config
import config.ConfigBuilder

object ConfigBuilders {

    fun build(block: ConfigBuilder.() -> Unit)
            : Config =
        ConfigBuilder()
        .apply(block)
        .build()
}
