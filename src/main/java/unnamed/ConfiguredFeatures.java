package unnamed;

import com.sky.skyplus.data.model.Btg.AppConfigurationResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Features that the app configuration switches on with a configuration of their own: the
 * module named like the feature in lower case (e.g. "in_live_section") holds it.
 */
public final class ConfiguredFeatures {

    public enum Feature {
        BUNDESLIGA,
        IN_LIVE_SECTION,
        SOCCER_OPTA_WIDGETS_LIVE_V2,
        SOCCER_OPTA_WIDGETS_HISTORY_V2,
        TOOLBOX_PLAYBACK
    }

    private ConfiguredFeatures() {
    }

    private static AppConfigurationResult.Module module(Feature feature) {
        AppConfigurationResult configuration = LocalStorage.get(AppConfigurationResult.class, "APP_CONFIGURATION", null);
        if (configuration == null || configuration.getModules() == null) {
            return null;
        }
        for (AppConfigurationResult.Module module : configuration.getModules()) {
            if (feature.name().equalsIgnoreCase(module.getName())) {
                return module;
            }
        }
        return null;
    }

    public static boolean isEnabled(Feature feature) {
        AppConfigurationResult.Module module = module(feature);
        return module != null && module.getEnabled() != null && module.getEnabled() != 0;
    }

    /**
     * The feature's configuration; empty when the feature has none.
     */
    public static JSONObject getConfig(Feature feature) {
        AppConfigurationResult.Module module = module(feature);
        if (module == null || module.getConfiguration() == null) {
            return new JSONObject();
        }
        return new JSONObject(module.getConfiguration());
    }

    public static JSONObject getJsonFeature(Feature feature) {
        return getConfig(feature);
    }

    /**
     * Channels whose assets the live section leaves out ("excluded_channels"), or null.
     */
    public static List<String> getExcludedChannelIds() {
        JSONArray ids = getConfig(Feature.IN_LIVE_SECTION).optJSONArray("excluded_channels");
        if (ids == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            list.add(ids.optString(i, null));
        }
        return list;
    }
}
