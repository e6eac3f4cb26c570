/*
 * Import-media action holding one String value, shaped like NameAction.
 */
package importmedia

class TextAction(val value: String): ImportMediaAction()
