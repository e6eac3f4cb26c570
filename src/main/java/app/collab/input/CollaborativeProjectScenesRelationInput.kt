/*
 * Holds a project's scene relation as optional lists: scene insert inputs to create, or object ids
 * to link.
 */
package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Both fields default to Optional.Absent, so either may be omitted, and list entries may be null.
 */
data class CollaborativeProjectScenesRelationInput(val create: Optional<List<CollaborativeSceneInsertInput?>?> = Optional.Absent,
                                                   val link: Optional<List<org.mongodb.kbson.BsonObjectId?>?> = Optional.Absent)
