package unnamed;

import com.sky.skyplus.data.model.Btg.AppConfigurationResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Switches of the app's optional parts, taken from the app configuration that the sign-in
 * stores under "APP_CONFIGURATION": each module named like a switch turns it on or off. Until a
 * configuration is applied every part is on.
 */
public final class FeatureFlags {

    public static boolean enabled = true;
    public static boolean toolboxEnabled = true;
    public static boolean toolboxProfilesEnabled = true;
    public static boolean toolboxAvailabilityChangedEnabled = true;
    public static boolean oleEnabled = true;
    public static boolean vixEnabled = true;
    public static boolean amazonEnabled = true;
    public static boolean primeEnabled = true;
    public static boolean myListEnabled = true;
    public static boolean favoritesEnabled = true;
    public static boolean recordingEnabled = true;
    public static boolean universalBannerEnabled = true;
    public static boolean skuFilterEnabled = false;

    private FeatureFlags() {
    }

    /**
     * Applies the stored configuration; modules it does not name keep their switch.
     */
    public static void applyFlags() {
        AppConfigurationResult configuration = LocalStorage.get(AppConfigurationResult.class, "APP_CONFIGURATION", null);
        if (configuration == null || configuration.getModules() == null) {
            return;
        }
        for (AppConfigurationResult.Module module : configuration.getModules()) {
            boolean on = module.getEnabled() != null && module.getEnabled() != 0;
            String name = String.valueOf(module.getName());
            switch (name) {
                case "features": enabled = on; break;
                case "toolbox": toolboxEnabled = on; break;
                case "toolbox_profiles": toolboxProfilesEnabled = on; break;
                case "toolbox_availability_changed": toolboxAvailabilityChangedEnabled = on; break;
                case "ole": oleEnabled = on; break;
                case "vix": vixEnabled = on; break;
                case "amazon": amazonEnabled = on; break;
                case "prime": primeEnabled = on; break;
                case "my_list": myListEnabled = on; break;
                case "favorites": favoritesEnabled = on; break;
                case "recording": recordingEnabled = on; break;
                case "universal_banner": universalBannerEnabled = on; break;
                case "sku_filter": skuFilterEnabled = on; break;
                default: break;
            }
        }
    }

    public static void refresh() {
        applyFlags();
    }

    /**
     * Features that the app configuration switches on with a configuration of their own: the
     * module named like the feature in lower case (e.g. "in_live_section") holds it.
     */
    public enum Feature {
        BUNDESLIGA,
        IN_LIVE_SECTION,
        SOCCER_OPTA_WIDGETS_LIVE_V2,
        SOCCER_OPTA_WIDGETS_HISTORY_V2,
        TOOLBOX_PLAYBACK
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
