package unnamed;

import com.sky.skyplus.data.model.CloudDVR.ChannelsLockResponse;

public final class ChannelsLockHandler {

    public static void applyChannelsLock(final ChannelsLockLoader.Listener callback, final ChannelsLockResponse response) {
        // The locks apply from now on to every screen: they are kept with the session.
        if (response != null) {
            LocalStorage.put("CHANNELS_LOCK", response, true);
        }
    }
}
