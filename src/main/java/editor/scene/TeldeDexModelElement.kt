/*
 * An Element that wraps one TeldeDexModel as its only payload.
 */
package editor.scene

import app.overlay.list.TeldeDexModel

class TeldeDexModelElement(val teldeDexModel: TeldeDexModel) : Element()
