package app.collab.input

import app.collab.model.Optional2

/**
 * Every field defaults to Optional2.absent and has its own separate _unset flag.
 */
data class CollaborativeLutUpdateInput(val lutId: Optional2<String?> = Optional2.absent,val lutId_unset: Optional2<Boolean?> = Optional2.absent,val name: Optional2<String?> = Optional2.absent,val name_unset: Optional2<Boolean?> = Optional2.absent,val url: Optional2<String?> = Optional2.absent,val url_unset: Optional2<Boolean?> = Optional2.absent)
