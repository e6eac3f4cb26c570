package constraints

import app.network.NetworkState
import model.CameraSceneState
import trackers.Tracker
import work.Logger
import work.NetworkType

class NetworkMeteredController(tracker: Tracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    /**
     * Sent with ConstraintState.Constrained when the network check fails.
     */
    override val schedulerLimit: Int = 7

    override fun matchesWorkSpec(workSpec: CameraSceneState): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    override fun isValueConstrained(value: NetworkState): Boolean {
        // Work that requires a metered network stays constrained on an unmetered one, even while
        // connected.
        return !value.isConnected || !value.isMetered
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
