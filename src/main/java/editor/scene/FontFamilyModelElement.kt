/*
 * An Element that wraps one FontFamilyModel as its single payload.
 */
package editor.scene

import app.rx.signals.FontFamilyModel

class FontFamilyModelElement(val fontFamilyModel: FontFamilyModel) : Element()
