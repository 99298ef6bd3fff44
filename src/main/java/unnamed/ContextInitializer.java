/*
 * A contract for components that set themselves up from the application's Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context applicationContext);
}
