package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.absent and has its own separate _unset flag.
 */
data class CollaborativeLutUpdateInput(val lutId: Optional<String?> = Optional.absent,val lutId_unset: Optional<Boolean?> = Optional.absent,val name: Optional<String?> = Optional.absent,val name_unset: Optional<Boolean?> = Optional.absent,val url: Optional<String?> = Optional.absent,val url_unset: Optional<Boolean?> = Optional.absent)
