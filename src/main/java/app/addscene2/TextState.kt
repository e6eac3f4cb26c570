/*
 * Has the same payload shape as LabelState, so only the class tells them apart.
 */
package app.addscene2

class TextState(val value: String) : BackgroundImageState()
