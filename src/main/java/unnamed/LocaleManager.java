/*
 * Connects Android string resources and locale settings to a TranslationManager. The constructor
 * installs a string source that resolves resource names, optionally under another locale.
 * selectLocale picks which of a list of locales best matches the device's preferences, using
 * different rules per API level. onConfigurationChanged forwards the configured locale list to the
 * manager.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleManager {

    public final Context context;
    public final TranslationManager resolver;

    /**
     * Looks up a string resource by name in this app's package. A non-null localeId builds a
     * context from a copy of the current configuration, so the app's own configuration stays
     * unchanged. getIdentifier returning 0 means no such resource, and the result is null.
     */
    public final TranslationManager.StringSource resolverCallback = new TranslationManager.StringSource() {
        @Override
        public String getString(String key, String localeId) {
            Context newContext = context;
            if (localeId != null) {
                Locale locale = parseLocale(localeId);
                Configuration config = new Configuration(context.getResources().getConfiguration());
                config.setLocale(locale);
                newContext = context.createConfigurationContext(config);
            }

            String packageName = context.getPackageName();
            int id = newContext.getResources().getIdentifier(key, "string", packageName);
            if (id != 0) return newContext.getResources().getString(id);
            return null;
        }
    };

    public LocaleManager(Context context, TranslationManager resolver) {
        this.context = context;
        this.resolver = resolver;

        // Field initializers run before the constructor body, so resolverCallback is already set
        // at this point.
        resolver.setStringSource(resolverCallback);
    }

    public Locale selectLocale(List<Locale> availableLocales) {
        // Null or empty input returns null; every other path returns an element of
        // availableLocales.
        if (availableLocales == null || availableLocales.isEmpty()) return null;

        if (Build.VERSION.SDK_INT >= 26) {
            List<Locale.LanguageRange> currentLocalePriorityList = new ArrayList<>();

            LocaleList localeList = context.getResources().getConfiguration().getLocales();
            for (int i = 0; i < localeList.size(); i++) {
                Locale locale = localeList.get(i);
                String tag = locale.getLanguage();
                if (!locale.getScript().isEmpty())
                    tag += "-" + locale.getScript();
                if (!locale.getCountry().isEmpty())
                    tag += "-" + locale.getCountry();

                // Each device locale adds three ranges in priority order: its full tag, its bare
                // language, and a wildcard for that language.
                currentLocalePriorityList.add(new Locale.LanguageRange(tag));
                currentLocalePriorityList.add(new Locale.LanguageRange(locale.getLanguage()));
                currentLocalePriorityList.add(new Locale.LanguageRange(locale.getLanguage() + "-*"));
            }

            Locale bestLocale = Locale.lookup(currentLocalePriorityList, availableLocales);
            if (bestLocale != null)
                return bestLocale;
            else
                return availableLocales.get(0);
        } else if (Build.VERSION.SDK_INT >= 24) {
            // Device locales are tried in preference order. For each one, the checks are an exact
            // match, then its language against an available locale's full tag (en matches en but
            // not en-US), then any available locale with the same language.
            LocaleList localeList = context.getResources().getConfiguration().getLocales();
            for (int i = 0; i < localeList.size(); i++) {
                Locale locale = localeList.get(i);

                for (Locale available: availableLocales) {
                    if (locale.equals(available))
                        return available;
                }

                for (Locale available: availableLocales) {
                    if (locale.getLanguage().equals(available.toLanguageTag()))
                        return available;
                }

                for (Locale available: availableLocales) {
                    if (locale.getLanguage().equals(available.getLanguage()))
                        return available;
                }
            }
            return availableLocales.get(0);
        } else {
            // Before API 24 only the single configured locale is tried. It is checked for an exact
            // match and then against each available locale's toString form, so en matches en but
            // not en_US.
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale != null) {
                for (Locale available : availableLocales) {
                    if (locale.equals(available))
                        return available;
                }

                for (Locale available : availableLocales) {
                    if (locale.getLanguage().equals(available.toString()))
                        return available;
                }
            }

            return availableLocales.get(0);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        List<Locale> locales = new ArrayList<>();
        // Keeps every configured locale in preference order; before API 24 there is only one.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = newConfig.getLocales();
            for (int i = 0; i < localeList.size(); i++) {
                locales.add(localeList.get(i));
            }
        } else {
            locales.add(newConfig.locale);
        }

        resolver.setLocales(locales);
    }

    public static Locale parseLocale(String remoteLocale) {
        String lang = remoteLocale.replace('_', '-');

        // A limit of -1 keeps trailing empty parts. A 4-letter second part is a script and moves
        // the region check to the next part, where a 2 or 3 character part becomes the region. For
        // example, zh_Hant_TW gives zh, Hant and TW, and es-419 gives region 419.
        String[] parts = lang.split("-", -1);
        Locale locale;
        int index = 1;
        String language = parts[0];
        String script = "";
        String country = "";
        if (parts.length > 1 && parts[1].length() == 4) {
            script = parts[1];
            index = 2;
        }
        if (parts.length > index && parts[index].length() >= 2 && parts[index].length() <= 3) {
            country = parts[index];
        }
        // Locale.Builder throws IllformedLocaleException when a part is not well formed.
        locale = new Locale.Builder().setLanguage(language).setScript(script).setRegion(country).build();
        return locale;
    }

}
