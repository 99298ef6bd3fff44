/*
 * Schedules and cancels exact wake-up alarms for a work item, and keeps one stored system id per
 * WorkGenerationalId in the database. scheduleAlarm reuses that id, cancelling its old alarm
 * first, or stores a new id, and then sets the alarm. cancelAndRemove cancels the alarm and
 * deletes the stored id. The system id is the PendingIntent request code, so scheduling and
 * cancelling must pass the same id and the same intent from a_2.c to reach one alarm.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

public class AlarmUtils {
    public static String TAG = Logger.tagWithPrefix("Alarms");

    public static void cancelAndRemove(Context context, WorkDatabase workDatabase, WorkGenerationalId workGenerationalId){
        SystemIdInfoDao dapter = workDatabase.F();
        SystemIdInfo systemIdInfo = dapter.getSystemIdInfo(workGenerationalId);
        // With no stored id there is nothing to cancel or delete, so the call does nothing.
        if(systemIdInfo != null){
            cancelAlarm(context, workGenerationalId, systemIdInfo.systemId);
            Logger.get().debug(TAG, "Removing SystemIdInfo for workSpecId (" + workGenerationalId + ")");
            dapter.removeSystemIdInfo(workGenerationalId);
        }
    }

    public static void cancelAlarm(Context context, WorkGenerationalId workGenerationalId, int systemId){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns null instead of making a PendingIntent when no matching one
        // exists, and the null check below reads that as no alarm to cancel; FLAG_IMMUTABLE exists
        // only from API 23.
        PendingIntent pendingIntent = PendingIntent.getService(context, systemId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workGenerationalId),
                Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE :
                        PendingIntent.FLAG_NO_CREATE);

        if (pendingIntent != null && alarmManager != null) {
            Logger.get().debug(TAG, "Cancelling existing alarm with (workSpecId, systemId) " + "(" + workGenerationalId + ", " + systemId + ")");
            alarmManager.cancel(pendingIntent);
        }

    }

    public static void scheduleAlarm(Context context, WorkDatabase workDatabase, WorkGenerationalId workGenerationalId, long triggerAtMillis){
        SystemIdInfoDao dapter = workDatabase.F();
        SystemIdInfo systemIdInfo = dapter.getSystemIdInfo(workGenerationalId);
        if(systemIdInfo != null){
            cancelAlarm(context, workGenerationalId, systemIdInfo.systemId);
            scheduleExactAlarm(context, workGenerationalId, systemIdInfo.systemId, triggerAtMillis);
        }else{
            IdGenerator idGenerator = new IdGenerator(workDatabase);
            int alarmId = idGenerator.nextId();
            // The id is stored before scheduling, so a later cancelAndRemove or reschedule finds
            // it.
            dapter.insertSystemIdInfo(SystemIdInfoFactory.create(workGenerationalId, alarmId));
            scheduleExactAlarm(context, workGenerationalId, alarmId, triggerAtMillis);
        }
    }

    public static void scheduleExactAlarm(Context context, WorkGenerationalId workGenerationalId, int alarmId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras
        // instead of keeping the old ones.
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workGenerationalId), flags);
        if(alarmManager != null){
            // RTC_WAKEUP reads triggerAtMillis as wall-clock milliseconds since the epoch and
            // wakes the device; with no AlarmManager nothing is set, though the id stays stored.
            ExactAlarmScheduler.setExact(
                    alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMillis,
                    pendingIntent);
        }
    }

    public static class ExactAlarmScheduler{
        public static void setExact(
                AlarmManager alarmManager,
                int type,
                long triggerAtMillis,
                PendingIntent operation
        ) {
            alarmManager.setExact(type, triggerAtMillis, operation);
        }
    }
}
