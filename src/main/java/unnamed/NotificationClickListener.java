package unnamed;

import com.sky.skyplus.data.model.notifications.Notification;

/**
 * Told which notification of the inbox list was tapped.
 */
public interface NotificationClickListener {
    void onNotificationClick(Notification notification);
}
