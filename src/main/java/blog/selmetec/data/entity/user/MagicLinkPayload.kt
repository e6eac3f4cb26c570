/*
 * Pairs a token with a device identifier as one immutable value.
 */
package blog.selmetec.data.entity.user

data class MagicLinkPayload(val token: String, val deviceId: String)
