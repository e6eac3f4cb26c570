/*
 * Discards the service value so that startRender emits Unit once processing has been requested.
 */
package render

import app.processing.IProcessingService as ProcessingService
import io.reactivex.rxjava3.functions.Function

internal object UnitMapper : Function<ProcessingService, Unit> {

    override fun apply(service: ProcessingService) = Unit
}
