/*
 * Picks the WorkManager network constraint for uploads: CONNECTED (any network) when there is no
 * user or the user allows mobile data, otherwise UNMETERED.
 */
package app.rx.bindings;

import androidx.work.NetworkType;

import blog.selmetec.data.cdm.User;

public abstract class NetworkTypes {
    public static final NetworkType getNetworkType(User user) {
        if (user == null || user.getEnableUploadOverMobileData())
            return NetworkType.CONNECTED;

        return NetworkType.UNMETERED;
    }
}
