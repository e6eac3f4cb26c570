/*
 * Change carrying the email text the user has typed so far.
 */
package app.nav.auth

class EmailChanged(val email: String): ViewChange()
