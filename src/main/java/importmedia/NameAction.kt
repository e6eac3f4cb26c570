/*
 * Import-media action holding one String value, stored without any checks.
 */
package importmedia

class NameAction(val value: String): ImportMediaAction()
