package unnamed;

import android.content.res.Configuration;

/**
 * Registers and unregisters listeners that receive Configuration values.
 */
public interface ConfigurationObserver {
    void addConfigurationListener(Callback3<Configuration> listener);

    void removeConfigurationListener(Callback3<Configuration> listener);
}
