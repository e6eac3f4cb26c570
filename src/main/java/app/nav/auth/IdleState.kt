/*
 * An auth view change with no data, kept as a single shared instance.
 */
package app.nav.auth

object IdleState : ViewChange()
