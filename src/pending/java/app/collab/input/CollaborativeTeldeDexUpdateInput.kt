package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Fields default to Optional.absent. texts reuses the insert-input element type, not an update
 * type.
 */
data class CollaborativeTeldeDexUpdateInput(val name_unset: Optional<Boolean?> = Optional.absent,val startTime: Optional<Double?> = Optional.absent,val startTime_inc: Optional<Double?> = Optional.absent,val startTime_unset: Optional<Boolean?> = Optional.absent,val texts: Optional<List<CollaborativeTeldeDexTextInsertInput>?> = Optional.absent,val texts_unset: Optional<Boolean?> = Optional.absent,val name: Optional<String?> = Optional.absent)
