/*
 * Insert input with a required plain name; startTime and texts are Optional without defaults.
 */
package app.collab.input

import com.apollographql.apollo3.api.Optional

data class CollaborativeTeldeDexInsertInput(val name: String,val startTime: Optional<Double?>,val texts: Optional<List<String?>?>)
