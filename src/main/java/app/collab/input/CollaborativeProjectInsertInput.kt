package app.collab.input

import com.apollographql.apollo3.api.Optional
import java.util.Date

/**
 * Only orientation, templateName, companyId, createdAt, name and _partition lack defaults, so
 * every insert must supply them. Each Optional field defaults to Optional.Absent and may be left
 * out. createdAt is required but updatedAt is optional. gdprs and audiomixer are typed Any, so the
 * compiler checks nothing about their shape.
 */
data class CollaborativeProjectInsertInput(
	val orientation: String,
                                           val closer: Optional<CollaborativeProjectCloserRelationInput?> = Optional.Absent,
                                           val gdprs: Optional<Any?> = Optional.Absent,
                                           val musicVolume: Optional<Double?> = Optional.Absent,
                                           val templateName: String,
                                           val thumbnail: Optional<String?> = Optional.Absent,
                                           val projectDescription: Optional<String?> = Optional.Absent,
                                           val companyId: String,
                                           val audiomixer: Optional<Any?> = Optional.Absent,
                                           val scenes: Optional<CollaborativeProjectScenesRelationInput?> = Optional.Absent,
                                           val backgroundSound: Optional<String?> = Optional.Absent,
                                           val createdAt: Date,
                                           val logo: Optional<String?> = Optional.Absent,
                                           val updatedAt: Optional<Date?> = Optional.Absent,
                                           val name: String,
                                           val _id: Optional<org.mongodb.kbson.BsonObjectId?> = Optional.Absent,
                                           val _partition: String,
                                           val audioOverlays: Optional<Any?> = Optional.Absent,
                                           val opener: Optional<CollaborativeProjectOpenerRelationInput?> = Optional.Absent,
                                           val title: Optional<String?> = Optional.Absent,
                                           val devTest: Optional<String?> = Optional.Absent)
