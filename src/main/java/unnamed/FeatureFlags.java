package unnamed;

import com.sky.skyplus.data.model.Btg.AppConfigurationResult;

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
}
