package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Neither field has a default, so callers must pass both, using Optional.Absent for whichever is
 * unused.
 */
data class CollaborativeProjectOpenerRelationInput(val create: Optional<CollaborativeSceneInsertInput?>,
                                                   val link: Optional<org.mongodb.kbson.BsonObjectId?>)
