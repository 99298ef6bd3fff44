package unnamed;

import com.sky.skyplus.BTGApp;
import com.sky.skyplus.data.model.Database.ElementData;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;

import java.util.Date;

import io.realm.Realm;

/**
 * The reminders of the current profile, kept in Realm as ElementData rows (type 1 an Asset, type 2
 * a Content, stored as JSON, with the programme's start in date_init), each with an alarm
 * (ReminderAlarm) that shows a notification when the programme is about to start.
 */
public final class ReminderManager {

    /**
     * Set once scheduleReminder has set an alarm.
     */
    public static boolean notifyScheduled = false;

    private ReminderManager() {
    }

    private static String profileId() {
        return GigyaProfileManager.getCurrentProfile() != null ? GigyaProfileManager.getCurrentProfile().getId() : "";
    }

    public static boolean hasReminder(String id) {
        if (id == null) {
            return false;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(ElementData.class)
                    .equalTo("id_content", id).equalTo("id_profile", profileId()).findFirst() != null;
        } finally {
            realm.close();
        }
    }

    /**
     * Adds a reminder for an Asset (at its live start) or a Content (at its first flight's start).
     * Other items, and items without a start, are ignored.
     */
    public static void addReminder(Object item) {
        final ElementData elementData = new ElementData();
        Date start = null;
        if (item instanceof Asset) {
            Asset asset = (Asset) item;
            elementData.setType(1);
            elementData.setId_content(asset.getId());
            start = asset.getMetadata() != null ? DateUtils.parseDate(asset.getMetadata().getLiveStartTime()) : null;
        } else if (item instanceof Content) {
            Content content = (Content) item;
            elementData.setType(2);
            elementData.setId_content(content.getId());
            if (content.getFlights() != null && !content.getFlights().isEmpty() && !content.getFlights().get(0).getFlights().isEmpty()) {
                start = DateUtils.parseFlightDate(content.getFlights().get(0).getFlights().get(0).getStart());
            }
        }
        if (start == null) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            Number lastId = realm.where(ElementData.class).max("id");
            elementData.setId(lastId != null ? lastId.intValue() + 1 : 1);
            elementData.setId_profile(profileId());
            elementData.setContent(AppUtils.toJson(item));
            elementData.setDate_init(start);
            realm.executeTransaction(r -> r.copyToRealm(elementData));
        } finally {
            realm.close();
        }
        scheduleReminder(elementData);
    }

    /**
     * Sets the reminder's alarm the chosen number of minutes (TIME_NOTIFICATION, 5 by default)
     * before the programme starts.
     */
    public static void scheduleReminder(ElementData elementData) {
        int minutes = LocalStorage.get(Integer.class, "TIME_NOTIFICATION", 5);
        ReminderAlarm.schedule(BTGApp.getContext(), elementData.getId(),
                elementData.getDate_init().getTime() - minutes * 60000L);
        notifyScheduled = true;
    }

    public static void removeReminder(Object item) {
        if (item instanceof Asset) {
            removeReminderById(((Asset) item).getId());
        } else if (item instanceof Content) {
            removeReminderById(((Content) item).getId());
        }
    }

    public static void removeReminderById(String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                for (ElementData elementData : r.where(ElementData.class).equalTo("id_content", id)
                        .equalTo("id_profile", profileId()).findAll()) {
                    ReminderAlarm.cancel(elementData.getId());
                }
                r.where(ElementData.class).equalTo("id_content", id).equalTo("id_profile", profileId())
                        .findAll().deleteAllFromRealm();
            });
        } finally {
            realm.close();
        }
    }
}
