/*
 * A LutViewState variant that carries one LutItem.
 */
package app.lut

import app.feed.LutItem

class LutModelState(val lutModel: LutItem) : LutViewState()
