/*
 * Shows SignInCredentialsFragment as the first screen. On television devices it passes every key
 * event first to a handler found by reflection. Back finishes every activity below it that shares
 * its affinity, not just this one.
 */
package com.sky.skyplus.presentation.ui.activity;

import guard.Keys;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.fragment.SignInCredentialsFragment;

import unnamed.AppUtils;

public class LandingActivity extends FragmentActivity
{
    static
    {
        Keys.onInitialize(LandingActivity.class);
    }

    /**
     * The television's first screen: the sign-in form.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        // After recreation the fragment manager restores the sign-in fragment itself; adding it
        // again would stack a second copy.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new SignInCredentialsFragment())
                    .commitNow();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean consumed = false;

        try
        {
            if (AppUtils.isTelevision())
            {
                // Looked up by name on each key event. The method must be static, since it is
                // invoked with a null receiver, and must return a boolean.
                Class c = Class.forName("com.sky.skyplus.presentation.ui.utils.KeyEventUtils");
                java.lang.reflect.Method m = c.getMethod("handleKeyEvent", KeyEvent.class, Object.class);
                // The handler gets the event and this activity; true means it handled the event,
                // so the default dispatch is skipped below.
                consumed = (boolean) m.invoke(null, event, this);
            }
        }
        catch (Exception e)
        {
            // Reflection failed: leave the event to the default dispatch
            consumed = false;
        }
        // Short-circuit: the default dispatch runs only when the handler did not consume the
        // event, or when the device is not a television.
        return (consumed || super.dispatchKeyEvent(event));
    }

    /**
     * Back leaves the app from here.
     */
    @Override
    public void onBackPressed()
    {
        // finishAffinity() finishes this activity and those below it in the task that share its
        // affinity.
        finishAffinity();
    }
}
