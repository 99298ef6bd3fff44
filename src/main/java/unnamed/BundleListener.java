/*
 * Callback interface that takes a string key together with a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleListener {
    void onBundleReceived(String key, Bundle bundle);
}
