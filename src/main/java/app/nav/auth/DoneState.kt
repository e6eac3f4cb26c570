/*
 * An auth view change with no data; because it is an object, one shared instance serves every use.
 */
package app.nav.auth

object DoneState : ViewChange()
