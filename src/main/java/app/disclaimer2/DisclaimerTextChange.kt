/*
 * Carries typed attribute text, which reduce stores and uses to derive enabled.
 */
package app.disclaimer2

class DisclaimerTextChange(val text: String) : DisclaimerChange()
