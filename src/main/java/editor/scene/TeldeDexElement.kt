/*
 * An Element that wraps one TeldeDex asset as its only payload.
 */
package editor.scene

import blog.selmetec.data.cdm.asset.TeldeDex

class TeldeDexElement(val teldeDex: TeldeDex) : Element()
