/*
 * State subclass that holds a single string in its value property.
 */
package app.addscene3

class ErrorState(val value: String) : RecoveryState()
