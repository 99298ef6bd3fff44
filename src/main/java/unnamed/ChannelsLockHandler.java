package unnamed;

import com.sky.skyplus.data.model.CloudDVR.ChannelsLockResponse;

public final class ChannelsLockHandler {

    public static void applyChannelsLock(final ChannelsLockLoader.Listener callback, final ChannelsLockResponse response) {
    }
}
