/*
 * Brings a newly registered lifecycle callback up to date with its host. run reads the host's
 * current state and invokes the callback's stage methods in ascending order, and only the first
 * stage receives a bundle, taken from the host's saved state under this runner's key.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleCallbackRunner implements Runnable {
    public final LifecycleCallback callback;
    public final String key;
    public final LifecycleFragmentHost fragment;

    public LifecycleCallbackRunner(LifecycleFragmentHost fragment, LifecycleCallback callback, String key) {
        this.fragment = fragment;
        this.callback = callback;
        this.key = key;
    }

    // Replays every lifecycle stage the host has already reached on the callback.
    public final void run() {
        // A state of 1 or more triggers f. A missing host bundle, or no entry under the key,
        // passes null.
        if (LifecycleFragmentHost.getState(this.fragment) > 0) {
            LifecycleCallback lifecycleCallback = this.callback;
            Bundle savedState = LifecycleFragmentHost.getSavedState(this.fragment);
            lifecycleCallback.f(savedState != null ? savedState.getBundle(this.key) : null);
        }
        // Stages are cumulative and the state is re-read before each check. For example, a host at
        // state 3 gets f, then j, then h.
        if (LifecycleFragmentHost.getState(this.fragment) >= 2) {
            this.callback.j();
        }
        if (LifecycleFragmentHost.getState(this.fragment) >= 3) {
            this.callback.h();
        }
        if (LifecycleFragmentHost.getState(this.fragment) >= 4) {
            this.callback.k();
        }
        if (LifecycleFragmentHost.getState(this.fragment) >= 5) {
            this.callback.g();
        }
    }
}
