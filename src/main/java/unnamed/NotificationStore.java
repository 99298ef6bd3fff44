package unnamed;

import com.sky.skyplus.data.model.notifications.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The account's notifications as last loaded, shared by the inbox and the detail screen. While it
 * is active with auto refresh on, its listeners are told of each notification that changes (update)
 * with the unread count. Listeners are held weakly.
 */
public class NotificationStore {

    public interface NotificationStoreListener {
        void onNotificationsUpdated(List<Notification> notifications, int unreadCount);
    }

    public static final NotificationStore instance = new NotificationStore();

    public static NotificationStore getInstance() {
        return instance;
    }

    public final Map<NotificationStoreListener, Boolean> listeners = Collections.synchronizedMap(new WeakHashMap<>());
    public List<Notification> notifications = new ArrayList<>();
    public boolean autoRefresh;
    public boolean active;

    public void addListener(NotificationStoreListener listener) {
        listeners.put(listener, Boolean.TRUE);
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications != null ? new ArrayList<>(notifications) : new ArrayList<>();
    }

    /**
     * Puts the notification in place of the one with its id.
     */
    public void update(Notification notification) {
        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).getIdNotification().equals(notification.getIdNotification())) {
                notifications.set(i, notification);
            }
        }
        notifyListeners();
    }

    public int getUnreadCount() {
        int unread = 0;
        for (Notification notification : notifications) {
            if (!Boolean.TRUE.equals(notification.getOpen())) {
                unread++;
            }
        }
        return unread;
    }

    public void notifyListeners() {
        if (!active || !autoRefresh) {
            return;
        }
        for (NotificationStoreListener listener : new ArrayList<>(listeners.keySet())) {
            listener.onNotificationsUpdated(notifications, getUnreadCount());
        }
    }
}
