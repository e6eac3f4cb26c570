package constraints

import app.network.NetworkState
import model.CameraSceneState
import trackers.Tracker
import work.NetworkType

class NetworkConnectedController(tracker: Tracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    /**
     * Sent with ConstraintState.Constrained when the network check fails.
     */
    override val schedulerLimit: Int = 7

    override fun matchesWorkSpec(workSpec: CameraSceneState): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    override fun isValueConstrained(value: NetworkState): Boolean {
        // Work is allowed only when the network is both connected and validated.
        return !value.isConnected || !value.isValidated
    }
}
