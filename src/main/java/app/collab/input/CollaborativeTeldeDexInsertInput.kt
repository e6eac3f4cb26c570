package app.collab.input

import app.collab.model.Optional2

/**
 * No defaults here: startTime and texts must be passed even when absent.
 */
data class CollaborativeTeldeDexInsertInput(val name: String,val startTime: Optional2<Double?>,val texts: Optional2<List<CollaborativeTeldeDexTextInsertInput>?>)
