package app.collab.input

import app.collab.model.Optional2
import java.util.Date

/**
 * Only orientation, templateName, companyId, createdAt, name and _partition lack defaults, so
 * every insert must supply them. Each Optional2 field defaults to Optional2.Absent and may be left
 * out. createdAt is required but updatedAt is optional. gdprs and audiomixer are typed Any, so the
 * compiler checks nothing about their shape.
 */
data class CollaborativeProjectInsertInput(val orientation: String,
                                           val closer: Optional2<CollaborativeProjectCloserRelationInput> = Optional2.Absent,
                                           val gdprs: Optional2<Any> = Optional2.Absent,
                                           val musicVolume: Optional2<Int> = Optional2.Absent,
                                           val templateName: String,
                                           val thumbnail: Optional2<String> = Optional2.Absent,
                                           val projectDescription: Optional2<String> = Optional2.Absent,
                                           val companyId: String,
                                           val audiomixer: Optional2<Any> = Optional2.Absent,
                                           val scenes: Optional2<CollaborativeProjectScenesRelationInput> = Optional2.Absent,
                                           val backgroundSound: Optional2<CollaborativeProjectBackgroundSoundRelationInput> = Optional2.Absent,
                                           val createdAt: Date,
                                           val logo: Optional2<String> = Optional2.Absent,
                                           val updatedAt: Optional2<Date> = Optional2.Absent,
                                           val name: String,
                                           val _id: Optional2<String> = Optional2.Absent,
                                           val _partition: String,
                                           val audioOverlays: Optional2<CollaborativeProjectAudioOverlaysRelationInput> = Optional2.Absent,
                                           val opener: Optional2<CollaborativeProjectOpenerRelationInput> = Optional2.Absent,
                                           val title: Optional2<String> = Optional2.Absent,
                                           val alminTest: Optional2<String> = Optional2.Absent)
