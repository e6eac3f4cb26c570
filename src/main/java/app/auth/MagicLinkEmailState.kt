/*
 * Holds the email address carried by a magic-link change.
 */
package app.auth

class MagicLinkEmailState(val email: String) : MagicLinkChange()
