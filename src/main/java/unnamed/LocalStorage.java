package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.sky.skyplus.BTGApp;

import java.lang.reflect.Type;

/**
 * The app's key-value store. Values are kept as JSON in the app's preferences, so any model
 * object, list or array can be stored and read back as the type asked for.
 */
public final class LocalStorage {

    public static final String PREFERENCES = "skyplus";

    private LocalStorage() {
    }

    public static SharedPreferences preferences() {
        return BTGApp.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under the key; commit writes it before returning, otherwise in the
     * background. A null value removes the key.
     */
    public static void put(String key, Object value, boolean commit) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, AppUtils.toJson(value));
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * The stored value as the given type, or the default when the key is missing or its value
     * cannot be read as that type.
     */
    public static <T> T get(Class<T> type, String key, T defaultValue) {
        return get(key, (Type) type, defaultValue);
    }

    /**
     * The stored value read as a generic type, e.g. a list of models.
     */
    public static <T> T get(String key, Type type, T defaultValue) {
        T value = AppUtils.read(preferences().getString(key, null), AppUtils.MAPPER.getTypeFactory().constructType(type));
        return value != null ? value : defaultValue;
    }

    public static void remove(String key) {
        preferences().edit().remove(key).commit();
    }

    public static void clear() {
        preferences().edit().clear().commit();
    }
}
