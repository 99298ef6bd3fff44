/*
 * A single Robolectric test of the drawer's notifications: after signing in and storing the first
 * profile, it opens the notifications page through NavigationItemListener, waits for the two items
 * of the stub service and opens the first in NotificationsDetailActivity. It then asks the page
 * for the list again and checks each row's unread marker.
 */
package com.sky.skyplus.presentation.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sky.skyplus.AppDriver;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.MainActivity;
import com.sky.skyplus.presentation.ui.activity.NavigationItemListener;
import com.sky.skyplus.presentation.ui.activity.NotificationsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;

import unnamed.AppUtils;
import unnamed.GigyaProfileManager;
import unnamed.LocalStorage;

/**
 * The notifications of the main screen's drawer, against the stub notification service.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    @Test
    public void theAccountsNotificationsAreListedAndOneOpenedInItsDetailStaysRead() {
        AppDriver.startServer();
        AppDriver.signIn("avisos@example.com", "Ana");
        // The profile is stored as JSON under GIGYA_PROFILE before MainActivity launches.
        LocalStorage.put("GIGYA_PROFILE", AppUtils.toJson(GigyaProfileManager.getUserProfiles().get(0)), true);
        MainActivity main = AppDriver.launch(MainActivity.class);
        // The listener is driven with a RoboMenuItem, as if the item had been picked in the
        // drawer.
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_notifications));
        NotificationsFragment inbox = (NotificationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        RecyclerView list = main.findViewById(R.id.notification_recycler);
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("Nuevo canal de cine", "Final del torneo")));

        AppDriver.row(list, 0).performClick();
        Activity detail = AppDriver.await(main, top -> top instanceof NotificationsDetailActivity
                && AppDriver.texts(top).contains("Ya puedes ver el canal Cine Estrellas en tu paquete."));

        // A fresh answer of the service has the opened one read, the other one still unread.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        inbox.requestNotifications();
        AppDriver.await(() -> list.getAdapter() != shown);
        assertEquals(View.INVISIBLE, AppDriver.row(list, 0).findViewById(R.id.notification_unread).getVisibility());
        assertEquals(View.VISIBLE, AppDriver.row(list, 1).findViewById(R.id.notification_unread).getVisibility());
    }
}
