/*
 * An Element that wraps one TextProperty value as its text type.
 */
package editor.scene

class TextTypeElement(val textType: TextProperty) : Element()
