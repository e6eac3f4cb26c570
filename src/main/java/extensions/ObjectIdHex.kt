package extensions

import blog.selmetec.data.common.ObjectIdParcelable

/**
 * The id as its 24-digit hex string.
 */
fun ObjectIdParcelable.toHex(): String = hexString
