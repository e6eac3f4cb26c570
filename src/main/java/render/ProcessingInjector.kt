package render

import blog.selmetec.android.service.processing.ProcessingService

/**
 * Entry point of the service component that fills a ProcessingService's fields;
 * ProcessingServiceBase calls it once, from onCreate.
 */
interface ProcessingInjector {

    fun bindService(service: ProcessingService)
}
