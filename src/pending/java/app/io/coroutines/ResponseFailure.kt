/*
 * Pairs a ServerResponse with the Throwable raised for it, holding both as private read-only
 * properties.
 */
package app.io.coroutines

import responses.ServerResponse

class ResponseFailure(
    private val response: ServerResponse,
    private val cause: Throwable
)
