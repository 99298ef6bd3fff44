package unnamed;

import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Toolbox.content.Content;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the ids of the assets and contents the user asked to be reminded of, stored under
 * "REMINDERS" so the bell icons survive restarts.
 */
public final class ReminderManager {

    public static final String KEY_REMINDERS = "REMINDERS";

    private ReminderManager() {
    }

    private static List<String> load() {
        String[] ids = LocalStorage.get(String[].class, KEY_REMINDERS, null);
        return ids != null ? new ArrayList<>(Arrays.asList(ids)) : new ArrayList<>();
    }

    private static void store(List<String> ids) {
        LocalStorage.put(KEY_REMINDERS, ids.toArray(new String[0]), true);
    }

    public static boolean hasReminder(String id) {
        return id != null && load().contains(id);
    }

    /**
     * Adds a reminder for an Asset or a Content. Other items are ignored.
     */
    public static void addReminder(Object item) {
        String id = idOf(item);
        List<String> ids = load();
        if (id != null && !ids.contains(id)) {
            ids.add(id);
            store(ids);
        }
    }

    public static void removeReminder(Object item) {
        removeReminderById(idOf(item));
    }

    public static void removeReminderById(String id) {
        List<String> ids = load();
        if (id != null && ids.remove(id)) {
            store(ids);
        }
    }

    private static String idOf(Object item) {
        if (item instanceof Asset) {
            return ((Asset) item).getId();
        }
        if (item instanceof Content) {
            return ((Content) item).getId();
        }
        return null;
    }
}
