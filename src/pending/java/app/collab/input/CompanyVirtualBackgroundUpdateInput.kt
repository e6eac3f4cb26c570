package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.absent. Only urlDetails has a non-null inner type, so null
 * cannot be passed for it.
 */
data class CompanyVirtualBackgroundUpdateInput(val name: Optional<String?> = Optional.absent,val mediaType_unset: Optional<Boolean?> = Optional.absent,val id_unset: Optional<Boolean?> = Optional.absent,val urlDetails: Optional<MediaUrlDetailsUpdateInput> = Optional.absent,val urlDetails_unset: Optional<Boolean?> = Optional.absent,val virtualBackgroundId: Optional<String?> = Optional.absent,val mediaType: Optional<app.collab.type.MediaType?> = Optional.absent,val id: Optional<String?> = Optional.absent,val name_unset: Optional<Boolean?> = Optional.absent,val virtualBackgroundId_unset: Optional<Boolean?> = Optional.absent)
