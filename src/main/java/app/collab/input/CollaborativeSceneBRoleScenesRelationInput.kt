package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Neither field has a default, so callers must pass both, using Optional.Absent for whichever is
 * unused.
 */
data class CollaborativeSceneBRoleScenesRelationInput(val create: Optional<List<CollaborativeSceneInsertInput?>?>,
                                                      val link: Optional<List<org.mongodb.kbson.BsonObjectId?>?>)
