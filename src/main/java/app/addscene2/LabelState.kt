/*
 * A BackgroundImageState variant whose only payload is one label string.
 */
package app.addscene2

class LabelState(val value: String) : BackgroundImageState()
