/*
 * Contract for adding and removing listeners that each receive a Configuration object.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

public interface ConfigurationObserver {
    void addConfigurationListener(Consumer<Configuration> listener);

    void removeConfigurationListener(Consumer<Configuration> listener);
}
