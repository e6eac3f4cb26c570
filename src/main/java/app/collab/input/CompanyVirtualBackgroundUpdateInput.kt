package app.collab.input

import app.collab.model.Optional2

/**
 * Every field defaults to Optional2.absent. Only urlDetails has a non-null inner type, so null
 * cannot be passed for it.
 */
data class CompanyVirtualBackgroundUpdateInput(val name: Optional2<String?> = Optional2.absent,val mediaType_unset: Optional2<Boolean?> = Optional2.absent,val id_unset: Optional2<Boolean?> = Optional2.absent,val urlDetails: Optional2<MediaUrlDetailsUpdateInput> = Optional2.absent,val urlDetails_unset: Optional2<Boolean?> = Optional2.absent,val virtualBackgroundId: Optional2<String?> = Optional2.absent,val mediaType: Optional2<app.collab.type.MediaType?> = Optional2.absent,val id: Optional2<String?> = Optional2.absent,val name_unset: Optional2<Boolean?> = Optional2.absent,val virtualBackgroundId_unset: Optional2<Boolean?> = Optional2.absent)
