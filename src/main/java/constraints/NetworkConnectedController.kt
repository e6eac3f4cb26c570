/*
 * Treats work that needs a connected network as blocked unless the network is both connected and
 * validated. Blocked work reports scheduler limit 7 through the base controller.
 */
package constraints

import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.NetworkType

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override val schedulerLimit: Int = 7

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    override fun isValueConstrained(value: NetworkState): Boolean {
        return !value.isConnected || !value.isValidated
    }
}
