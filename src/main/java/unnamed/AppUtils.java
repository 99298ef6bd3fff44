package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.TypedValue;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.presentation.ui.activity.LandingActivity;
import com.sky.skyplus.presentation.ui.activity.SignInActivity;

import java.util.List;

/**
 * Device, network, JSON and session helpers used across the app.
 */
public final class AppUtils {

    public static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private AppUtils() {
    }

    // ----- device

    public static boolean isTablet() {
        Configuration configuration = BTGApp.getContext().getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    public static boolean isTelevision() {
        UiModeManager uiModeManager = (UiModeManager) BTGApp.getContext().getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isTvDevice() {
        return isTelevision();
    }

    /**
     * The app's version as About shows it: "V" and version_code, then "at" on television, "a"
     * otherwise.
     */
    public static String getVersionLabel() {
        return "V" + BTGApp.getContext().getString(R.string.version_code) + (isTelevision() ? "at" : "a");
    }

    /**
     * The device's maker and model, e.g. "Google Pixel 8".
     */
    public static String getDeviceName() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }

    /**
     * Landscape images are used on tablets and televisions.
     */
    public static boolean isLandscapeLayout() {
        return isTablet() || isTelevision();
    }

    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The installed package, or null when it is not installed.
     */
    public static PackageInfo findInstalledPackage(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        return packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = getLaunchIntent(context, packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the store's page of the package, in the store app or else in the browser.
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            openExternalUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openStore(Context context, String packageName) {
        openPlayStore(context, packageName);
    }

    public static void openAppOrStore(Context context, String packageName) {
        if (getLaunchIntent(context, packageName) != null) {
            openApp(context, packageName);
        } else {
            openPlayStore(context, packageName);
        }
    }

    /**
     * The partner app of an external asset, named by the asset's code: the part after "EXTD" or
     * "EXTS" and a separator, e.g. "EXTD_VIX_123" is the ViX app. Null for other codes.
     */
    public static String packageForCode(String code) {
        if (code == null || code.length() < 4) {
            return null;
        }
        String provider = code.substring(4).replaceAll("^[^A-Za-z0-9]+", "").split("[^A-Za-z0-9]")[0].toUpperCase();
        switch (provider) {
            case "VIX": return "com.univision.prendetv";
            case "PRIME": case "AMAZON": return AmazonAppIds.packageName;
            case "HBOMAX": case "MAX": return "com.hbo.hbonow";
            case "DISNEY": return "com.disney.disneyplus";
            case "STAR": return "com.star.plus";
            default: return null;
        }
    }

    public static String getAppPackage(String code) {
        return packageForCode(code);
    }

    /**
     * Opens the partner app of an external asset, or its store page.
     */
    public static void launchApp(Context context, String code) {
        String packageName = packageForCode(code);
        if (packageName != null) {
            openAppOrStore(context, packageName);
        }
    }

    public static void openExternalUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    // ----- network

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isMobileNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    // ----- JSON

    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJsonQuietly(json, type);
    }

    public static <T> T fromJsonQuietly(String json, Class<T> type) {
        return read(json, MAPPER.constructType(type));
    }

    public static <T> T fromJsonType(String json, TypeReference<T> type) {
        return read(json, MAPPER.getTypeFactory().constructType(type));
    }

    /**
     * The JSON read as the type, or null when there is no JSON or it does not fit.
     */
    public static <T> T read(String json, JavaType type) {
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    // ----- text

    /**
     * The names joined with "|", e.g. ["Ana", "Luis"] gives "Ana|Luis"; null or empty gives "".
     */
    public static String join(List<?> names) {
        StringBuilder builder = new StringBuilder();
        if (names != null) {
            for (Object name : names) {
                if (name == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append("|");
                }
                builder.append(name);
            }
        }
        return builder.toString();
    }

    /**
     * The names joined with ", ", e.g. ["Ana", "Luis"] gives "Ana, Luis".
     */
    public static String joinNames(List<?> names) {
        return join(names).replace("|", ", ");
    }

    // ----- session

    public static boolean isLoggedIn(Activity activity) {
        return LocalStorage.get(Boolean.class, "LOGIN", Boolean.FALSE);
    }

    /**
     * The landing screen replaces the sign-in screen only on televisions.
     */
    public static boolean isLandingEnabled() {
        return isTelevision();
    }

    /**
     * Forgets the stored login, the user and the selected profile, then opens the sign-in screen
     * in a new task.
     */
    public static void logout(Context context) {
        BaseRequest.cancelAll();
        LocalStorage.clear();
        Context from = context != null ? context : BTGApp.getContext();
        Intent intent = new Intent(from, isLandingEnabled() ? LandingActivity.class : SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
    }

    /**
     * Other tasks are closed only when the activity started a task of its own.
     */
    public static boolean shouldFinishOtherTasks(Activity activity) {
        return activity.isTaskRoot();
    }
}
