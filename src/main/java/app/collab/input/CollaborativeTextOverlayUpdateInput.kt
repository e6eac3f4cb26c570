/*
 * Carries a set of text-overlay fields as one immutable data class, with each property defaulting
 * to Optional.Absent so that a caller names only the fields it wants to set. Each property is
 * wrapped in Apollo's Optional, which keeps an omitted field (Absent) distinct from one given
 * explicitly, including an explicit null written as Optional.Present(null).
 */
package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Properties come in plain-value, Boolean _unset and Double _inc forms, and the class does no
 * checking between them, so for example fontSize and fontSize_unset can both be Present at once.
 * Because it is a data class, base.copy(text = Optional.Present("Hi")) returns a new instance in
 * which every other field matches base, and equals compares all fields.
 */
data class CollaborativeTextOverlayUpdateInput(
    val textColor: Optional<String?> = Optional.Absent,
    val backgroundColor: Optional<String?> = Optional.Absent,
    val fontSize: Optional<Long?> = Optional.Absent,
    val verticalTextPosition_unset: Optional<Boolean?> = Optional.Absent,
    val startTime: Optional<Double?> = Optional.Absent,
    val textPositionX_inc: Optional<Double?> = Optional.Absent,
    val textPositionY_unset: Optional<Boolean?> = Optional.Absent,
    val textSizeHeight_unset: Optional<Boolean?> = Optional.Absent,
    val textSizeHeight: Optional<Double?> = Optional.Absent,
    val presetId_unset: Optional<Boolean?> = Optional.Absent,
    val textSizeHeight_inc: Optional<Double?> = Optional.Absent,
    val textPositionY_inc: Optional<Double?> = Optional.Absent,
    val backgroundColor_unset: Optional<Boolean?> = Optional.Absent,
    val fontName: Optional<String?> = Optional.Absent,
    val textPositionY: Optional<Double?> = Optional.Absent,
    val textAlignment: Optional<String?> = Optional.Absent,
    val videoWidth: Optional<Double?> = Optional.Absent,
    val text: Optional<String?> = Optional.Absent,
    val textAlignment_unset: Optional<Boolean?> = Optional.Absent,
    val textPositionX_unset: Optional<Boolean?> = Optional.Absent,
    val textSizeWidth_inc: Optional<Double?> = Optional.Absent,
    val text_unset: Optional<Boolean?> = Optional.Absent,
    val duration_inc: Optional<Double?> = Optional.Absent,
    val videoWidth_unset: Optional<Boolean?> = Optional.Absent,
    val startTime_inc: Optional<Double?> = Optional.Absent,
    val startTime_unset: Optional<Boolean?> = Optional.Absent,
    val videoHeight_unset: Optional<Boolean?> = Optional.Absent,
    val fontSize_unset: Optional<Boolean?> = Optional.Absent,
    val verticalTextPosition: Optional<String?> = Optional.Absent,
    val textSizeWidth_unset: Optional<Boolean?> = Optional.Absent,
    val fontName_unset: Optional<Boolean?> = Optional.Absent,
    val duration_unset: Optional<Boolean?> = Optional.Absent,
    val presetId: Optional<String?> = Optional.Absent,
    val textColor_unset: Optional<Boolean?> = Optional.Absent,
    val videoWidth_inc: Optional<Double?> = Optional.Absent,
    val textPositionX: Optional<Double?> = Optional.Absent,
    val videoHeight: Optional<Double?> = Optional.Absent,
    val videoHeight_inc: Optional<Double?> = Optional.Absent,
    val textSizeWidth: Optional<Double?> = Optional.Absent,
    val duration: Optional<Double?> = Optional.Absent
)
