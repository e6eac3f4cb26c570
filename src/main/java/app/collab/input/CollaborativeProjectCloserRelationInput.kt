/*
 * Holds an optional scene to create and an optional ObjectId to link, with no defaults.
 */
package app.collab.input

import com.apollographql.apollo3.api.Optional

data class CollaborativeProjectCloserRelationInput(val create: Optional<CollaborativeSceneInsertInput>,val link: Optional<org.mongodb.kbson.BsonObjectId?>)
