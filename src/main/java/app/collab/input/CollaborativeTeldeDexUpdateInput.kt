package app.collab.input

import app.collab.model.Optional2

/**
 * Fields default to Optional2.absent. texts reuses the insert-input element type, not an update
 * type.
 */
data class CollaborativeTeldeDexUpdateInput(val name_unset: Optional2<Boolean?> = Optional2.absent,val startTime: Optional2<Double?> = Optional2.absent,val startTime_inc: Optional2<Double?> = Optional2.absent,val startTime_unset: Optional2<Boolean?> = Optional2.absent,val texts: Optional2<List<CollaborativeTeldeDexTextInsertInput>?> = Optional2.absent,val texts_unset: Optional2<Boolean?> = Optional2.absent,val name: Optional2<String?> = Optional2.absent)
