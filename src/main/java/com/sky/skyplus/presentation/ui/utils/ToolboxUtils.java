/*
 * Keeps the toolbox login, profiles, favorites and an availability flag in LocalStorage, builds a
 * signed JWT from the signed-in user's profile, and sends a content item to playback. Both launch
 * methods follow the same path. They scan the URL response's entitlements and play widevine media
 * in the in-app player when the feature-flag config enables the provider. Otherwise they open the
 * provider's installed app or a redirect URL in a browser, and show an error dialog when nothing
 * applies. Favorites are one string array under "FAVORITES_TOOLBOX" that is read and rewritten
 * whole on every change. The enabled switch lives only in a static field, while availability is
 * persisted under "TOOLBOX_AVAILABLE".
 */
package com.sky.skyplus.presentation.ui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Toolbox.ResponseLoginToolbox;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Toolbox.profile.ProfileToolbox;
import com.sky.skyplus.data.model.Toolbox.url.Entitlement;
import com.sky.skyplus.data.model.Toolbox.url.ResponseUrlToolbox;
import com.sky.skyplus.presentation.ui.activity.BrightcovePlayerActivity;
import com.sky.skyplus.presentation.ui.activity.DetailBrightcovePlayerActivity;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ErrorDialogFragment;
import unnamed.FeatureFlags;
import unnamed.GigyaProfileManager;
import unnamed.ImageLoader;
import unnamed.LocalStorage;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class ToolboxUtils {

    /**
     * In-memory switch read by isToolboxEnabled and written by setToolboxEnabled; it is not
     * persisted, so it starts as false each time the class is loaded.
     */
    public static boolean toolboxEnabled = false;

    public static void addFavorite( String assetId ){
        // Null when nothing has been stored yet, in which case an empty list is used instead.
        String[] listFavorites  = (String[]) LocalStorage.get(String[].class, "FAVORITES_TOOLBOX", null);
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before add;
        // duplicates are not checked, so adding the same id twice stores it twice.
        List<String> favorites = new ArrayList<String>( listFavorites != null ? Arrays.asList( listFavorites ) : new ArrayList<String>() );
        favorites.add( assetId );
        // The whole list replaces the stored array under the same key that isFavorite reads.
        LocalStorage.put( "FAVORITES_TOOLBOX", favorites, true );
    }

    public static void removeFavorite( String assetId ){
        String[] listFavorites  = (String[]) LocalStorage.get(String[].class, "FAVORITES_TOOLBOX", null);
        // Copied into a resizable ArrayList so that remove can change it.
        List<String> favorites = new ArrayList<String>( Arrays.asList( listFavorites ) );
        // List.remove(Object) drops only the first equal entry, so an id that was added twice is
        // still stored once afterwards.
        favorites.remove( assetId );
        LocalStorage.put(  "FAVORITES_TOOLBOX", favorites, true  );
    }

    /**
     * Result is the auth type, a space and the access token, for example "Bearer abc" for type
     * "Bearer" and token "abc"; null when no login is stored or it has no token. Each
     * getLoginToolbox call reads LocalStorage again.
     */
    public static String getAuthHeader(){
        if( getLoginToolbox() == null ) return null;
        return getLoginToolbox().getToken() != null ? getLoginToolbox().getToken().getAuthType() + " " + getLoginToolbox().getToken().getAccessToken() : null;
    }

    /**
     * Any exception while filling the claims, such as a NullPointerException when getGigyaUser()
     * returns null, makes the method return null instead of a token.
     */
    public static String createJwtToken(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sub", "YOUR_SUBJECT_ID");
            jsonObject.put("aud", "private_device");
            // "iat" is in whole seconds: the millisecond time is divided by 1000 with integer
            // division, so 5,250 ms becomes 5.
            jsonObject.put("iat", Calendar.getInstance().getTimeInMillis() / 1000 );
            jsonObject.put("language", "ES");
            jsonObject.put("country", "MX");
            jsonObject.put("idpAuth", "YOUR_IDP_AUTH");
            jsonObject.put("subscriber",  GigyaProfileManager.getGigyaUser().getData().getSkyAccountId() );
            // "STB" on television devices, "ANDR" on all others.
            jsonObject.put("deviceType", AppUtils.isTelevision() ? "STB" : "ANDR" );
            jsonObject.put("deviceDescription", GigyaProfileManager.getGigyaUser().getProfile().getEmail());
        }catch (Exception e){
            return null;
        }
        // The JSON string becomes the raw payload, the header gets typ JWT, and the token is
        // signed with HS256 using the fixed key string, then compacted into
        // header.payload.signature form.
        return Jwts.builder()
                .setHeaderParam("typ", "JWT")
                .setPayload( jsonObject.toString() )
                .signWith(SignatureAlgorithm.HS256,"YOUR_JWT_SIGNING_KEY")
                .compact();
    }

    /**
     * Returns a raw List of ProfileToolbox read under "TOOLBOX_PROFILES", or a new empty list when
     * nothing is stored; the TypeReference carries the generic element type to the deserializer.
     */
    public static List getProfiles(){
        return LocalStorage.get("TOOLBOX_PROFILES", new TypeReference<List<ProfileToolbox>>(){}.getType(), new ArrayList<ProfileToolbox>());
    }

    public static ResponseLoginToolbox getLoginToolbox(){
        // Null when no login has been stored under "TOOLBOX".
        ResponseLoginToolbox loginToolbox = (ResponseLoginToolbox) LocalStorage.get(ResponseLoginToolbox.class, "TOOLBOX", null );
        return loginToolbox;
    }

    /**
     * Entitlements are checked in list order. The first usable widevine media entitlement whose
     * provider config is enabled starts the player and returns at once, and an installed provider
     * app is launched the same way. Otherwise a redirect URL is collected: a "redirect"
     * entitlement overwrites it, so the last one in the list wins over a config URL. After the
     * loop, that URL is opened, or an error dialog is shown.
     */
    public static void launchFromActivity( ResponseUrlToolbox urlToolbox, Content asset, Activity activity ){
        // Without an activity nothing can be started and without an asset nothing can be played,
        // so the method returns with no feedback.
        if( activity == null || asset == null ) return;

        String redirectUrl = null;
        String provider = null;

        // A null response or an empty or missing entitlement list goes straight to the error
        // dialog in the outer else branch.
        if( urlToolbox != null && urlToolbox.getEntitlements() != null && urlToolbox.getEntitlements().size() > 0 ){

            // The provider is the content's network; when it is null the DRM branch is skipped and
            // only redirect entitlements can produce a result.
            if( urlToolbox.getContent() != null ) provider = urlToolbox.getContent().getNetwork();

            for( Entitlement entitlement : urlToolbox.getEntitlements() ){

                // A start failure inside the loop shows a toast and the loop goes on with the next
                // entitlement.
                try {

                    if( provider != null ){
                        // Only entitlements of type "media" that report DRM and carry a DRM type
                        // list qualify for in-app playback.
                        if( entitlement.getType().equalsIgnoreCase( "media" ) && entitlement.getHasDRM() && entitlement.getDrmTypes() != null ) {
                            for (String drm : entitlement.getDrmTypes()){
                                // The config lookup below runs again for each widevine entry in
                                // the list.
                                if(drm.equalsIgnoreCase("widevine")) {

                                    if( FeatureFlags.isEnabled(FeatureFlags.Feature.TOOLBOX_PLAYBACK) ){
                                        JSONObject providerConfig = null;
                                        // "toolbox_list" is an array of provider entries, each
                                        // read below for "name", "enabled", "package" and "url".
                                        JSONArray config = FeatureFlags.getConfig(FeatureFlags.Feature.TOOLBOX_PLAYBACK).optJSONArray("toolbox_list");
                                        if (config != null) {
                                            for (int i = 0; i < config.length(); i++) {
                                                // An entry that is not a JSON object throws
                                                // JSONException and is skipped.
                                                try {
                                                    // Case-insensitive substring match where the first
                                                    // hit wins: provider "fox" matches an entry named
                                                    // "FoxSports1" as well as one named "Fox", so the
                                                    // order of toolbox_list decides which is used.
                                                    if ( config.getJSONObject( i ).optString("name", "" ).toLowerCase(Locale.ROOT).contains( provider.toLowerCase(Locale.ROOT) ) ) {
                                                        providerConfig = config.getJSONObject( i );
                                                        break;
                                                    }
                                                } catch (JSONException e) {}
                                            }
                                        }

                                        if( providerConfig != null ){
                                            // optInt gives 0 when "enabled" is missing, so such
                                            // entries take the external-app route.
                                            if( providerConfig.optInt("enabled") == 1 ){
                                                // The chosen entitlement is attached to the asset so
                                                // the player receives it inside the BUNDLE_ASSET
                                                // extra.
                                                asset.setMediaEntitlement( entitlement );
                                                Intent mIntent = new Intent(activity, DetailBrightcovePlayerActivity.class);
                                                mIntent.putExtra("BUNDLE_ASSET", asset);
                                                // REORDER_TO_FRONT brings an already running player
                                                // instance forward instead of stacking a new one; it
                                                // is not added when the caller is itself a
                                                // BrightcovePlayerActivity.
                                                if( !( activity instanceof BrightcovePlayerActivity ) ) mIntent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
                                                activity.startActivity( mIntent );
                                                return;
                                            }else {
                                                // optString returns an empty string for missing
                                                // keys, which the url.isEmpty() check below relies
                                                // on.
                                                String packageName = providerConfig.optString("package");
                                                String url = providerConfig.optString("url");

                                                // An app is launched only when it is found installed
                                                // and also exposes a launch intent.
                                                boolean isInstalled = AppUtils.findInstalledPackage(activity, packageName) != null;

                                                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage( packageName );

                                                if( isInstalled && launchIntent != null ){
                                                    launchIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                                                    activity.startActivity( launchIntent );
                                                    return;
                                                }else if( !url.isEmpty() ){
                                                    // Only the first config URL is kept, but a later
                                                    // "redirect" entitlement still overwrites it.
                                                    if( redirectUrl == null )redirectUrl = url;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Checked for every entitlement, including media ones, and the plain
                    // assignment means the last redirect in the list wins.
                    if( entitlement.getType().equalsIgnoreCase( "redirect" ) ){
                        redirectUrl = entitlement.getUrl();
                    }

                }catch( ActivityNotFoundException e ){
                    Toast.makeText(activity, "No se puede abrir la página web, asegurate de tener un explorador web instalado.", Toast.LENGTH_LONG ).show();
                }
            }

            // Reached only when neither the player nor a provider app was started.
            if( redirectUrl != null ){

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

                    intent.setData( Uri.parse(redirectUrl) );

                    // URLs containing this marker are started through a main-action intent that
                    // selects an app of the browser category, with the URL as data, instead of the
                    // plain VIEW intent.
                    if( redirectUrl.contains("foxsyndicationlatam") ){
                        Intent selectorIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
                        selectorIntent.setData( Uri.parse( redirectUrl ) );
                        activity.startActivity( selectorIntent );
                    }else{
                        activity.startActivity( intent );
                    }

                }catch( ActivityNotFoundException | SecurityException e ){
                    // Shown when no app can handle the intent or the start is refused.
                    Toast.makeText(activity, "No se puede abrir la página web, asegurate de tener un explorador web instalado.", Toast.LENGTH_LONG ).show();
                }

            }else {
                // The error dialog needs a FragmentActivity; any other activity ends here without
                // feedback.
                FragmentManager fragmentManager = null;

                if( activity instanceof FragmentActivity ){
                    fragmentManager = ( (FragmentActivity) activity ).getSupportFragmentManager();
                }

                if( fragmentManager == null ) return;

                // The same message is used whether entitlements were present but unusable or
                // absent.
                ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment( activity.getString( R.string.error_player_invalid_file ) );
                errorDialogFragment.show( fragmentManager, null );
            }

        }else{
            // Same fallback as above, for a response with no entitlements.
            FragmentManager fragmentManager = null;

            if( activity instanceof FragmentActivity ){
                fragmentManager = ( (FragmentActivity) activity ).getSupportFragmentManager();
            }

            if( fragmentManager == null ) return;

            ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment( activity.getString( R.string.error_player_invalid_file ) );
            errorDialogFragment.show( fragmentManager, null );
        }
    }

    /**
     * Follows the same decision path as launchFromActivity, so a change to one should be made in
     * both. It differs only in using the fragment's context to start activities, the host activity
     * for the player check, and the parent fragment manager for the dialog.
     */
    public static void launchFromFragment(ResponseUrlToolbox urlToolbox, Content asset, Fragment fragment ){
        // A fragment that is not attached has no context, and the method returns silently.
        Context context = fragment != null ? fragment.getContext() : null;

        if( context == null ) return;

        String redirectUrl = null;
        String provider = null;

        if( urlToolbox != null && urlToolbox.getEntitlements() != null && urlToolbox.getEntitlements().size() > 0 ){

            if( urlToolbox.getContent() != null ) provider = urlToolbox.getContent().getNetwork();

            for( Entitlement entitlement : urlToolbox.getEntitlements() ){

                try {

                    if( provider != null ){
                        if( entitlement.getType().equalsIgnoreCase( "media" ) && entitlement.getHasDRM() && entitlement.getDrmTypes() != null ) {
                            for (String drm : entitlement.getDrmTypes()){
                                if(drm.equalsIgnoreCase("widevine")) {

                                    if( FeatureFlags.isEnabled(FeatureFlags.Feature.TOOLBOX_PLAYBACK) ){
                                        JSONObject providerConfig = null;
                                        JSONArray config = FeatureFlags.getConfig(FeatureFlags.Feature.TOOLBOX_PLAYBACK).optJSONArray("toolbox_list");
                                        if (config != null) {
                                            for (int i = 0; i < config.length(); i++) {
                                                try {
                                                    if ( config.getJSONObject( i ).optString("name", "" ).toLowerCase(Locale.ROOT).contains( provider.toLowerCase(Locale.ROOT) ) ) {
                                                        providerConfig = config.getJSONObject( i );
                                                        break;
                                                    }
                                                } catch (JSONException e) {}
                                            }
                                        }

                                        if( providerConfig != null ){
                                            if( providerConfig.optInt("enabled") == 1 ){
                                                asset.setMediaEntitlement( entitlement );
                                                Intent mIntent = new Intent(context, DetailBrightcovePlayerActivity.class);
                                                mIntent.putExtra("BUNDLE_ASSET", asset);
                                                // The host activity, not the context, decides
                                                // whether REORDER_TO_FRONT is added.
                                                if( !( fragment.getActivity() instanceof BrightcovePlayerActivity ) ) mIntent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
                                                context.startActivity( mIntent );
                                                return;
                                            }else {
                                                String packageName = providerConfig.optString("package");
                                                String url = providerConfig.optString("url");

                                                boolean isInstalled = AppUtils.findInstalledPackage(context, packageName) != null;

                                                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage( packageName );

                                                if( isInstalled && launchIntent != null ){
                                                    launchIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                                                    context.startActivity( launchIntent );
                                                    return;
                                                }else if( !url.isEmpty() ){
                                                    if( redirectUrl == null )redirectUrl = url;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if( entitlement.getType().equalsIgnoreCase( "redirect" ) ){
                        redirectUrl = entitlement.getUrl();
                    }

                }catch( ActivityNotFoundException e ){
                    Toast.makeText(context, "No se puede abrir la página web, asegurate de tener un explorador web instalado.", Toast.LENGTH_LONG ).show();
                }
            }

            if( redirectUrl != null ){

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

                    intent.setData( Uri.parse(redirectUrl) );

                    if( redirectUrl.contains("foxsyndicationlatam") ){
                        Intent selectorIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
                        selectorIntent.setData( Uri.parse( redirectUrl ) );
                        context.startActivity( selectorIntent );
                    }else{
                        context.startActivity( intent );
                    }

                }catch( ActivityNotFoundException | SecurityException e ){
                    Toast.makeText(context, "No se puede abrir la página web, asegurate de tener un explorador web instalado.", Toast.LENGTH_LONG ).show();
                }

            }else {

                // The dialog is shown on the fragment manager that holds this fragment.
                FragmentManager fragmentManager = fragment.getParentFragmentManager();

                if( fragmentManager == null ) return;

                ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment( context.getString( R.string.error_player_invalid_file ) );
                errorDialogFragment.show( fragmentManager, null );
            }

        }else{

            FragmentManager fragmentManager = fragment.getParentFragmentManager();

            if( fragmentManager == null ) return;

            ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment( context.getString( R.string.error_player_invalid_file ) );
            errorDialogFragment.show( fragmentManager, null );
        }
    }

    /**
     * Linear, case-sensitive scan of the stored array; a missing or empty array gives false.
     */
    public static boolean isFavorite( String assetId ){
        String[] listFavorites = (String[]) LocalStorage.get(String[].class, "FAVORITES_TOOLBOX", null);

        if( listFavorites != null && listFavorites.length > 0 ){
            for ( int i = 0; i < listFavorites.length; i++ ){
                if( listFavorites[i].equals( assetId ) ){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True when the id matches a stored profile id, ignoring case. Otherwise true only when no
     * profiles are stored and there is no auth header. Example: no profiles and no login gives
     * true for any id; a stored profile "A1" gives true for "a1" and false for "B2".
     */
    public static boolean hasProfile( String id ){
        // Reads the profiles from storage here and again just below.
        boolean isProfiles = getProfiles().isEmpty() && getAuthHeader() == null;
        boolean isProfile = true;
        List<ProfileToolbox> profiles = getProfiles();
        for ( int i = 0; i < profiles.size(); i++ ){
            if( profiles.get( i ).getId().equalsIgnoreCase( id ) ){
                return isProfile;
            }
        }

        return isProfiles;
    }

    public static boolean isToolboxEnabled() {
        return toolboxEnabled;
    }

    /**
     * Removes the first Content in the list whose id equals the video's id, skipping items of
     * other types. Removing after the loop avoids changing the list while iterating it.
     */
    public static void removeContent( Content video, List videosList ){
        if(videosList == null || videosList.isEmpty() )return;
        Object video1 = null;
        for( Object asset : videosList ){
            if( (asset instanceof Content ) ){
                if( video.getId().equals( ((Content) asset).getId() ) ){
                    video1 = asset;
                    break;
                }
            }
        }
        if( video1 != null ) videosList.remove( video1 );
    }

    public static void setToolboxEnabled(boolean toolboxEnabled) {
        ToolboxUtils.toolboxEnabled = toolboxEnabled;
    }

    /**
     * Maps a provider code, matched exactly but ignoring case, to a bundled drawable, with several
     * codes sharing the same drawable. An unknown code loads nothing, yet the view is still made
     * visible with whatever image it already held.
     */
    public static void loadProviderLogo(Context context, ImageView tooboxProvider, String provider) {
        // -1 marks that no provider code matched.
        int s = -1;
        if (provider.equalsIgnoreCase("foxmas")) {
            s = R.drawable.provider_starchannel_mas;
        } else if (provider.equalsIgnoreCase("espn")) {
            s = R.drawable.provider_espn;
        } else if (provider.equalsIgnoreCase("cnla")) {
            s = R.drawable.provider_cartoon_network;
        } else if (provider.equalsIgnoreCase("space")) {
            s = R.drawable.provider_space;
        } else if (provider.equalsIgnoreCase("tnt")) {
            s = R.drawable.provider_tnt;
        } else if (provider.equalsIgnoreCase("fox")) {
            s = R.drawable.provider_starchannel;
        } else if (provider.equalsIgnoreCase("mtv")) {
            s = R.drawable.provider_mtv;
        } else if (provider.equalsIgnoreCase("nick")) {
            s = R.drawable.provider_nick;
        } else if (provider.equalsIgnoreCase("comedy")) {
            s = R.drawable.provider_comedy_central;
        } else if (provider.equalsIgnoreCase("discoverykids")) {
            s = R.drawable.provider_discovery_kids;
        } else if (provider.equalsIgnoreCase("foxsports1")) {
            s = R.drawable.provider_fox_1;
        } else if (provider.equalsIgnoreCase("foxsports2")) {
            s = R.drawable.provider_fox_2;
        } else if (provider.equalsIgnoreCase("foxsports3")) {
            s = R.drawable.provider_fox_3;
        } else if (provider.equalsIgnoreCase("hist")) {
            s = R.drawable.provider_historyplay;
        } else if (provider.equalsIgnoreCase("life")) {
            s = R.drawable.provider_lifetime;
        } else if (provider.equalsIgnoreCase("ae")) {
            s = R.drawable.provider_ae;
        } else if (provider.equalsIgnoreCase("ucomedy") || provider.equalsIgnoreCase("ucinema") || provider.equalsIgnoreCase("upremiere") || provider.equalsIgnoreCase("ucrime") || provider.equalsIgnoreCase("ureality") ||
                provider.equalsIgnoreCase("telemundo") || provider.equalsIgnoreCase("syfy") || provider.equalsIgnoreCase("e") || provider.equalsIgnoreCase("studio") || provider.equalsIgnoreCase("universal")
                || provider.equalsIgnoreCase("universalchannel")) {
            s = R.drawable.provider_ott_universal;
        }

        if (s != -1) {
            // The resource id is loaded into the view through the shared Glide instance.
            ImageLoader.getGlide().load(s).into(tooboxProvider);
        }
        // Runs whether or not a logo was found.
        tooboxProvider.setVisibility(View.VISIBLE);
    }

    /**
     * Whether the content service answered the last profiles request; kept under
     * "TOOLBOX_AVAILABLE".
     */
    public static void setProfilesAvailable(boolean available) {
        // Written under the same key that isToolboxAvailable reads.
        LocalStorage.put("TOOLBOX_AVAILABLE", available, true);
    }

    public static boolean isToolboxAvailable() {
        // Defaults to true when nothing is stored, so the toolbox counts as available until
        // setProfilesAvailable(false) has been called.
        return LocalStorage.get(Boolean.class, "TOOLBOX_AVAILABLE", Boolean.TRUE);
    }
}
