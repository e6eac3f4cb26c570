/*
 * State subclass that wraps one RecoveryAssetModel as its video.
 */
package app.addscene3

import app.rx.clicks.RecoveryAssetModel

class VideoState(val video: RecoveryAssetModel) : RecoveryState()
