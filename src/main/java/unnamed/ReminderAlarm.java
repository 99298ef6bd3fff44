/*
 * schedule registers a broadcast PendingIntent that carries the reminder id. cancel rebuilds a
 * matching PendingIntent to remove it. onReceive reads the ElementData row with that id from Realm
 * and takes a title from its JSON content according to its type. It then posts a notification that
 * uses the same id, so each reminder has its own alarm and its own notification.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Database.ElementData;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;

import io.realm.Realm;

/**
 * The alarm of a reminder (ReminderManager): set for the reminder's ElementData id, it shows a
 * notification with the reminder message when it goes off.
 */
public class ReminderAlarm extends BroadcastReceiver {

    public static final String EXTRA_ID = "REMINDER_ID";
    public static final String CHANNEL_ID = "reminders";

    private static PendingIntent pendingIntent(Context context, int id) {
        Intent intent = new Intent(context, ReminderAlarm.class).putExtra(EXTRA_ID, id);
        // Using the id as the request code keeps reminders apart. The same id yields a matching
        // PendingIntent, so schedule replaces an existing alarm and cancel finds it.
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void schedule(Context context, int id, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes wall-clock epoch milliseconds and wakes the device. AlarmManager.set is
        // not exact on recent Android versions, so delivery may come late.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent(context, id));
    }

    public static void cancel(int id) {
        // Uses the application context because callers pass none.
        Context context = BTGApp.getContext();
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent(context, id));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Gives -1 when the extra is missing, which matches only a row stored with that id.
        int id = intent.getIntExtra(EXTRA_ID, -1);
        ElementData elementData;
        Realm realm = Realm.getDefaultInstance();
        try {
            ElementData found = realm.where(ElementData.class).equalTo("id", id).findFirst();
            // copyFromRealm detaches the row, so it stays readable after the Realm is closed in
            // the finally block.
            elementData = found != null ? realm.copyFromRealm(found) : null;
        } finally {
            realm.close();
        }
        if (elementData == null) {
            // The reminder row was deleted, so no notification is shown.
            return;
        }
        String title = null;
        // Type 1 stores an Asset, whose display name becomes the title. Type 2 stores a Content,
        // whose title is used. Any other type, or JSON that does not parse, leaves the title null.
        if (elementData.getType() == 1) {
            Asset asset = AppUtils.fromJson(elementData.getContent(), Asset.class);
            title = asset != null ? asset.getDisplayName() : null;
        } else if (elementData.getType() == 2) {
            Content content = AppUtils.fromJson(elementData.getContent(), Content.class);
            title = content != null ? content.getTitle() : null;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Creating a channel that already exists
        // is a no-op, so calling this on every alarm is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Reusing the reminder id means a second notification for the same reminder replaces the
        // first. Auto-cancel removes the notification when it is tapped.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_action_notifications)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.reminder_message))
                .setAutoCancel(true)
                .build());
    }
}
