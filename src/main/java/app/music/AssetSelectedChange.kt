/*
 * Carries a fresh Asset that replaces the matching track's asset in state.
 */
package app.music

import blog.selmetec.data.cdm.asset.Asset

class AssetSelectedChange(val asset: Asset) : SelectMusicChange()
