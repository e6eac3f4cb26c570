/*
 * Wraps a single Asset as one variant of the sealed OpenerCloserState.
 */
package app.viewstate.openercloser

import blog.selmetec.data.cdm.asset.Asset

class OpenerCloserAssetState(
    val asset: Asset
) : OpenerCloserState()
