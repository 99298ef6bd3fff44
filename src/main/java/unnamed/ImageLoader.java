/*
 * Loads artwork for catalog items, avatars, team crests, shop banners and provider logos into
 * ImageViews through Glide. Each item type (Asset, Content, OleAsset, VixAsset, PrimeAsset) has a
 * chooser that picks one URL from the item's image list by name prefix, type, ratio or language.
 * The chooser hands that URL to loadUrl, which wraps it in the resizer URL from
 * buildBrightcoveUrl, and then to loadImageUrl, which issues the request. Several Asset wrappers
 * fall back to EPG poster URLs built from custom metadata when the chooser returns false, while
 * the VixAsset and PrimeAsset choosers draw bundled provider artwork themselves. Every URL request
 * goes through buildGlideUrl for its headers. Lookups by asset id share a static cache with a
 * five-minute refresh window, and the device-dependent sizes are fixed once when the class loads.
 */
package unnamed;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.sky.skyplus.BTGApp;
import com.sky.skyplus.R;
import com.sky.skyplus.data.model.Gigya.UserGigya;
import com.sky.skyplus.data.model.Ole.OleAsset;
import com.sky.skyplus.data.model.Ole.OleImage;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;
import com.sky.skyplus.data.model.Ooyala.asset.ResponseAsset;
import com.sky.skyplus.data.model.Ooyala.collection.CustomMetadatum;
import com.sky.skyplus.data.model.Toolbox.content.Content;
import com.sky.skyplus.data.model.Vix.VixAsset;
import com.sky.skyplus.data.model.Vix.VixImage;
import com.sky.skyplus.data.model.prime.Image;
import com.sky.skyplus.data.model.prime.PrimeAsset;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ImageLoader {
    /**
     * Filled by loadEpgPoster with the content id plus suffix, then the type, then the size. For
     * example id "ABCDEFGHIJKLMN02", type "l" and size "960x" give
     * .../ABCDEFGHIJKLMN02_l_960x.jpg.
     */
    private static final String EPG_POSTER_URL = "https://media.example/posters/epg/%s_%s_%s.jpg";
    /**
     * loadOttLogoByCode skips this many leading characters, and the character right after them, at
     * index 3, picks the logo, so "EXTD..." selects the "D" case.
     */
    private static final int PROVIDER_PREFIX_LENGTH = 3;
    /**
     * Compared case-insensitively against VixImage ratios and OleImage aspect ratios, 16:9 for
     * landscape requests and 2:3 for portrait ones.
     */
    private static final String RATIO_16_9 = "16:9";
    private static final String RATIO_2_3 = "2:3";
    /**
     * The single %s takes the device suffix chosen in loadShopLogo: "_xxl", "_lg" or "_sm".
     */
    private static final String SHOP_LOGO_URL = "https://shop-cdn.example/shop/img/1x/tiendaV%s.png";
    /**
     * Shared by every fetchAssetById call and keyed by asset id. A successful non-empty fetch
     * replaces its whole contents, so it holds only the latest channel list.
     */
    public static HashMap<String, Asset> assetCache = new HashMap<>();
    /**
     * Epoch milliseconds of the last successful fetch, zero until the first one; fetchAssetById
     * compares it with the current time to decide whether a cache miss may refetch.
     */
    public static long lastFetchTime = 0;

    /**
     * Receives the asset found by fetchAssetById, or null when the id is blank, unknown or could
     * not be fetched. It may run before fetchAssetById returns, on a cache hit, or later from the
     * network callback.
     */
    public interface AssetCallback {
        void onAssetLoaded(Asset asset);
    }

    /**
     * These statics are set in the static block below and read by the loaders. Sizes are
     * "widthxheight" strings passed to the resizer, while scales and width prefixes are size
     * tokens placed in the EPG poster URL.
     */
    public static boolean isLargeTablet;
    public static String landscapeLargeSize;
    public static final int landscapePlaceholder;
    public static String landscapeScale;
    public static String landscapeSize;
    public static String landscapeWidthPrefix;
    public static String portraitLargeSize;
    public static String portraitMediumSize;
    public static String portraitMinScale;
    public static String portraitScale;
    public static String portraitSize;
    public static String portraitWidthPrefix;
    /**
     * Takes its value from AppUtils.isTelevision(). This initializer appears before the static
     * block, so it runs first and the block can already read it.
     */
    public static boolean isTablet = AppUtils.isTelevision();


    static {
        // With both flags false the block yields landscapeSize 347x195, portraitSize 195x270,
        // landscapeLargeSize 960x540 and 2x scales. With isTablet true it gives portraitSize
        // 315x436, landscapeLargeSize 1920x1080, portraitMinScale 640x and landscapeWidthPrefix
        // 1920x, while landscapeSize stays 347x195.
        isLargeTablet = AppUtils.isTablet();

        // Sizes are width x height
        landscapeSize = "347x195";
        portraitSize = "195x270";

        // Only isLargeTablet without isTablet gets the wider 560x315 landscape size.
        if (!isTablet && isLargeTablet) {
            landscapeSize = "560x315";
        }
        if (isTablet || isLargeTablet) {
            portraitSize = "315x436";
        }
        portraitLargeSize = isTablet ? "640x960" : "315x436";
        landscapeLargeSize = isTablet ? "1920x1080" : isLargeTablet ? "1280x720" : "960x540";
        portraitMediumSize = "640x960";
        landscapeScale = isTablet || isLargeTablet ? "3x" : "2x";
        portraitScale = isTablet || isLargeTablet ? "3x" : "2x";
        portraitMinScale = isTablet ? "640x" : isLargeTablet ? "3x" : "2x";
        landscapeWidthPrefix = isTablet ? "1920x" : isLargeTablet ? "1280x" : "960x";
        portraitWidthPrefix = "640x";
        // Final, so it is assigned exactly once, here. The 560 placeholder goes to devices with
        // neither flag set; either flag switches to the 720 one.
        landscapePlaceholder = !isTablet && !isLargeTablet ? R.drawable.btg_placeholder_l_560 : R.drawable.btg_placeholder_l_720;
    }

    /**
     * The source URL is URL-encoded into the resizer path, and the size serves as both resize and
     * crop. "960x540" gives "?resize=960x540&crop=960x540&fillArea=true". A null source returns
     * null.
     */
    public static String buildBrightcoveUrl(String url, String size) {
        if (url == null) {
            return null;
        }
        String encode = "https://images.brightcovecdn.com/image/v1/ACCOUNT_ID/POLICY_ID/url/";
        try {
            return encode + URLEncoder.encode(url, "UTF-8") + "?resize=" + size + "&crop=" + size + "&fillArea=true";
        } catch (UnsupportedEncodingException e) {
            return encode + url + "?resize=" + size + "&crop=" + size + "&fillArea=true";
        }
    }

    /**
     * The view is tagged with the id before the lookup, so that when the callback arrives,
     * possibly later, applyTaggedImage can tell whether the view was rebound to another id in the
     * meantime. A null or unknown asset leaves the view unchanged.
     */
    public static void loadAssetById(String assetId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setTag(assetId);
        fetchAssetById(assetId, new AssetCallback() {
            @Override
            public void onAssetLoaded(Asset asset) {
                applyTaggedImage(imageView, assetId, asset);
            }
        });
    }

    /**
     * Orientation comes from the view's current size: a wider view goes landscape and a taller one
     * portrait. A square view, including an unmeasured 0x0 one, goes portrait when neither device
     * flag is set and landscape when either is set.
     */
    public static void loadAssetByOrientation(Asset asset, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (imageView.getWidth() > imageView.getHeight()) {
            loadAssetLandscape(asset, imageView);
        } else if (imageView.getWidth() < imageView.getHeight()) {
            loadPortraitPoster(asset, imageView);
        } else if (!isLargeTablet && !isTablet) {
            loadPortraitPoster(asset, imageView);
        } else {
            loadAssetLandscape(asset, imageView);
        }
    }

    /**
     * Tries the resized landscape image at landscapeSize first. Whenever no image was requested,
     * the "l" poster at landscapeScale follows, including for a null asset, which has already
     * drawn the placeholder once.
     */
    public static void loadAssetCover(Asset asset, ImageView imageView) {
        if (!loadAssetCoverImage(asset, imageView)) {
            loadAssetLandscapeFallback(asset, imageView);
        }
    }

    /**
     * Large landscape image first; on false, the "l" poster at landscapeWidthPrefix, for example
     * "960x" when neither device flag is set.
     */
    public static void loadAssetLandscape(Asset asset, ImageView imageView) {
        if (!loadAssetLandscapeRatio(asset, imageView)) {
            loadAssetLandscapeCover(asset, imageView);
        }
    }

    public static void loadAssetLandscapeAlt(Asset asset, ImageView imageView) {
        loadAssetLandscapeLc(asset, imageView);
    }

    public static void loadAssetLandscapeCoverLcDefault(Asset asset, ImageView imageView) {
        loadAssetLandscapeCoverLc(asset, imageView);
    }

    /**
     * Uses the "pc" poster entry at portraitWidthPrefix, which is always "640x".
     */
    public static void loadAssetPortraitCover(Asset asset, ImageView imageView) {
        loadOoyalaPoster(asset, "pc", R.drawable.btg_placeholder_p, portraitWidthPrefix, imageView);
    }

    public static void loadAssetPortraitCoverDefault(Asset asset, ImageView imageView) {
        loadAssetPortraitCoverAlt(asset, imageView);
    }

    /**
     * Same "pc" poster, but sized by portraitScale, "2x" or "3x".
     */
    public static void loadAssetPortraitCoverAlt(Asset asset, ImageView imageView) {
        loadOoyalaPoster(asset, "pc", R.drawable.btg_placeholder_p, portraitScale, imageView);
    }

    /**
     * Resized portrait image at portraitLargeSize, then the "p" poster at portraitMinScale when no
     * image was requested.
     */
    public static void loadAssetPortraitLarge(Asset asset, ImageView imageView) {
        if (!loadAssetPortraitLargeFlag(asset, imageView)) {
            loadAssetPortraitLargeFallback(asset, imageView);
        }
    }

    public static boolean loadAssetPortraitLargeFlag(Asset asset, ImageView imageView) {
        return loadAssetImageByRatio(asset, portraitLargeSize, false, R.drawable.btg_placeholder_p, imageView);
    }

    public static void loadAssetPortraitLargeFallback(Asset asset, ImageView imageView) {
        loadOoyalaPoster(asset, "p", R.drawable.btg_placeholder_p, portraitMinScale, imageView);
    }

    public static void loadAssetLandscapeCover(Asset asset, ImageView imageView) {
        // Uses landscapePlaceholder and landscapeWidthPrefix, where loadAssetLandscapeFallback
        // uses the generic landscape placeholder and landscapeScale.
        loadOoyalaPoster(asset, "l", landscapePlaceholder, landscapeWidthPrefix, imageView);
    }

    public static void loadAssetLandscapeFallback(Asset asset, ImageView imageView) {
        loadOoyalaPoster(asset, "l", R.drawable.btg_placeholder_l, landscapeScale, imageView);
    }

    public static void loadAssetLandscapeLc(Asset asset, ImageView imageView) {
        loadOoyalaPoster(asset, "lc", R.drawable.btg_placeholder_l, landscapeScale, imageView);
    }

    /**
     * Returns false for a null asset or one without images, which lets loadAssetLandscape fall
     * through to the poster.
     */
    public static boolean loadAssetLandscapeRatio(Asset asset, ImageView imageView) {
        return loadAssetImageByRatio(asset, landscapeLargeSize, true, landscapePlaceholder, imageView);
    }

    public static void loadAssetLandscapeCoverLc(Asset asset, ImageView imageView) {
        loadOoyalaPoster(asset, "lc", landscapePlaceholder, landscapeWidthPrefix, imageView);
    }

    public static boolean loadAssetCoverImage(Asset asset, ImageView imageView) {
        return loadAssetImageByRatio(asset, landscapeSize, true, R.drawable.btg_placeholder_l, imageView);
    }

    /**
     * Picks the image whose display name starts with "L_" when landscape is true or "P_"
     * otherwise, defaulting to the first image, and loads it at the size through the Brightcove
     * resizer. True means a request was issued, not that the image arrived. A null asset shows the
     * placeholder and returns false. An asset with no images returns false without touching the
     * view, so the caller's Ooyala fallback decides what is shown.
     */
    public static boolean loadAssetImageByRatio(Asset asset, String size, boolean landscape, int placeholder, ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        if (asset == null) {
            loadImageUrl(null, imageView, placeholder);
            return false;
        } else if (asset.getImages() != null && !asset.getImages().isEmpty()) {
            // The first image's URL is the default, so an asset whose images carry no matching
            // name still loads its first image.
            String url = asset.getImages().get(0).getUrl();
            for (com.sky.skyplus.data.model.Ooyala.asset.Image image : asset.getImages()) {
                // Images without a display name are skipped instead of failing the prefix test.
                if (image.getDisplayName() != null) {
                    String prefix = landscape ? "L_" : "P_";
                    // Upper-casing with Locale.ROOT lets "l_wide" match "L_" whatever the device
                    // locale.
                    if (image.getDisplayName().toUpperCase(Locale.ROOT).startsWith(prefix)) {
                        url = image.getUrl();
                        break;
                    }
                }
            }
            if (loadUrl(url, size, placeholder, imageView)) {
                return true;
            }
            // Reached only when the chosen URL is null. The placeholder is drawn, and false lets
            // the caller try its poster fallback.
            loadImageUrl(null, imageView, placeholder);
            return false;
        } else {
            return false;
        }
    }

    /**
     * Builds an EPG poster URL from the asset's "poster" custom metadata. The first entry that
     * starts with the type prefix, ignoring case, wins, and the rest of that entry becomes the
     * id suffix. A type of "l" also matches an "lc" entry that comes first in the list. A missing
     * field, a content id under 14 characters or no match shows the placeholder.
     */
    public static void loadOoyalaPoster(Asset asset, String type, int placeholder, String size, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // All inputs are checked up front, so substring(0, 14) below cannot fail. A 16-character
        // contentId keeps only its first 14 characters.
        if (asset != null && type != null && size != null && asset.getMetadata() != null
                && asset.getMetadata().getContentId() != null && asset.getMetadata().getContentId().length() >= 14
                && asset.getMetadata().getCustomMetadata() != null) {
            for (CustomMetadatum metadatum : asset.getMetadata().getCustomMetadata()) {
                if ("poster".equalsIgnoreCase(metadatum.getCustomKey()) && metadatum.getCustomValue() != null) {
                    // The poster value lists "-"-separated entries, each starting with its type prefix
                    for (String poster : metadatum.getCustomValue().split("-")) {
                        Locale locale = Locale.ROOT;
                        // For the value "p01-l02" and type "l", "p01" fails and "l02" matches,
                        // giving suffix "02"; with type "p" the suffix would be "01".
                        if (poster.toLowerCase(locale).startsWith(type.toLowerCase(locale))) {
                            loadEpgPoster(asset.getMetadata().getContentId().substring(0, 14),
                                    poster.substring(type.length()), type, placeholder, size, imageView);
                            // Returning here stops at the first matching entry, so the placeholder
                            // load below runs only when nothing matched.
                            return;
                        }
                    }
                }
            }
        }
        loadImageUrl(null, imageView, placeholder);
    }

    public static void loadAvatar(String avatarId, ImageView imageView) {
        if (imageView == null) {
            return;
        }

        // Width token is 280x by default and 420x on a non-television tablet. For example, id "7"
        // on such a tablet gives .../7_420x.png, and the app logo serves as both placeholder and
        // error image.
        String text = "280x";
        if (!AppUtils.isTelevision() && AppUtils.isTablet()) {
            text = "420x";
        }
        String url = String.format("https://media.example/avatar/img/%s_%s.png", avatarId, text);

        getGlide().load(buildGlideUrl(url))
                .centerCrop()
                .placeholder(R.drawable.sky_plus_logo_white_360)
                .error(R.drawable.sky_plus_logo_white_360)
                .into(imageView);
    }

    /**
     * Same orientation rule as loadAssetByOrientation, applied to the Content loaders, which have
     * no poster fallback.
     */
    public static void loadContentByOrientation(Content content, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (imageView.getWidth() > imageView.getHeight()) {
            loadContentLandscape(content, imageView);
        } else if (imageView.getWidth() < imageView.getHeight()) {
            loadContentPortrait(content, imageView);
        } else if (!isLargeTablet && !isTablet) {
            loadContentPortrait(content, imageView);
        } else {
            loadContentLandscape(content, imageView);
        }
    }

    public static void loadContentCover(Content content, ImageView imageView) {
        // The boolean is dropped, because the chooser already shows the placeholder when it cannot
        // load.
        loadContentCoverImage(content, imageView);
    }

    public static boolean loadContentCoverImage(Content content, ImageView imageView) {
        return loadContentImageByType(content, landscapeSize, true, R.drawable.btg_placeholder_l, imageView);
    }

    public static void loadContentLandscape(Content content, ImageView imageView) {
        loadContentThumb(content, imageView);
    }

    public static boolean loadContentThumb(Content content, ImageView imageView) {
        return loadContentImageByType(content, landscapeLargeSize, true, landscapePlaceholder, imageView);
    }

    public static void loadContentPortrait(Content content, ImageView imageView) {
        loadContentPortraitAlt(content, imageView);
    }

    public static void loadContentPortraitSmall(Content content, ImageView imageView) {
        loadContentPortraitImage(content, imageView);
    }

    public static boolean loadContentPortraitImage(Content content, ImageView imageView) {
        return loadContentImageByType(content, portraitSize, false, R.drawable.btg_placeholder_p, imageView);
    }

    public static boolean loadContentPortraitAlt(Content content, ImageView imageView) {
        return loadContentImageByType(content, portraitMediumSize, false, R.drawable.btg_placeholder_p, imageView);
    }

    /**
     * Unlike the Asset chooser, a null or empty image list shows the placeholder. Landscape
     * requests look for type "THUMB" and portrait ones for "POSTER". An image qualifies only if it
     * also has a size with a ratio and a width; otherwise the first image's URL is used.
     */
    public static boolean loadContentImageByType(Content content, String size, boolean landscape, int placeholder, ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        if (content == null || content.getImages() == null || content.getImages().isEmpty()) {
            loadImageUrl(null, imageView, placeholder);
            return false;
        }
        String imageType = landscape ? "THUMB" : "POSTER";
        String url = content.getImages().get(0).getUrl();
        for (com.sky.skyplus.data.model.Toolbox.content.Image image : content.getImages()) {
            if (image.getType().equalsIgnoreCase(imageType) && image.getSize() != null && image.getSize().getRatio() != null && image.getSize().getWidth() != null) {
                url = image.getUrl();
                break;
            }
        }
        // True only if a non-null URL was handed to loadImageUrl.
        return loadUrl(url, size, placeholder, imageView);
    }

    /**
     * Joins the id and suffix into the first URL slot. The poster host is media.example, so
     * buildGlideUrl adds the token header whenever the user has a config token.
     */
    public static void loadEpgPoster(String contentId, String idSuffix, String type, int placeholder, String size, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        String format = String.format(EPG_POSTER_URL, contentId + idSuffix, type, size);
        loadImageUrl(format, imageView, placeholder);
        new StringBuilder().append("downloading from IPG url = ").append(format);
    }

    /**
     * Same orientation rule as loadAssetByOrientation, applied to the OleAsset loaders.
     */
    public static void loadOleByOrientation(OleAsset oleAsset, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (imageView.getWidth() > imageView.getHeight()) {
            loadOleLandscape(oleAsset, imageView);
        } else if (imageView.getWidth() < imageView.getHeight()) {
            loadOlePortrait(oleAsset, imageView);
        } else if (!isLargeTablet && !isTablet) {
            loadOlePortrait(oleAsset, imageView);
        } else {
            loadOleLandscape(oleAsset, imageView);
        }
    }

    public static void loadOleLandscape(OleAsset oleAsset, ImageView imageView) {
        loadOleLandscapeRatio(oleAsset, imageView);
    }

    public static void loadOleCover(OleAsset oleAsset, ImageView imageView) {
        loadOleCoverImage(oleAsset, imageView);
    }

    public static boolean loadOleCoverImage(OleAsset oleAsset, ImageView imageView) {
        // Cover size is landscapeSize, 347x195 unless only isLargeTablet is set.
        return loadOleImageByRatio(oleAsset, landscapeSize, true, R.drawable.btg_placeholder_l, imageView);
    }

    public static boolean loadOleLandscapeRatio(OleAsset oleAsset, ImageView imageView) {
        return loadOleImageByRatio(oleAsset, landscapeLargeSize, true, landscapePlaceholder, imageView);
    }

    /**
     * Resized portrait image at portraitSize, then the "p" poster at portraitScale when no image
     * was requested.
     */
    public static void loadPosterPortrait(Asset asset, ImageView imageView) {
        if (!loadAssetPortraitPlainOrAlt(asset, imageView)) {
            loadAssetPortraitPlain(asset, imageView);
        }
    }

    public static boolean loadAssetPortraitPlainOrAlt(Asset asset, ImageView imageView) {
        return loadAssetImageByRatio(asset, portraitSize, false, R.drawable.btg_placeholder_p, imageView);
    }

    public static void loadAssetPortraitPlain(Asset asset, ImageView imageView) {
        loadOoyalaPoster(asset, "p", R.drawable.btg_placeholder_p, portraitScale, imageView);
    }

    /**
     * Portrait path of loadAssetByOrientation: resized image at portraitMediumSize, 640x960, then
     * the "p" poster at portraitWidthPrefix, 640x.
     */
    public static void loadPortraitPoster(Asset asset, ImageView imageView) {
        if (!loadAssetPortraitImage(asset, imageView)) {
            loadAssetPortraitFallback(asset, imageView);
        }
    }

    public static boolean loadAssetPortraitImage(Asset asset, ImageView imageView) {
        return loadAssetImageByRatio(asset, portraitMediumSize, false, R.drawable.btg_placeholder_p, imageView);
    }

    public static void loadAssetPortraitFallback(Asset asset, ImageView imageView) {
        loadOoyalaPoster(asset, "p", R.drawable.btg_placeholder_p, portraitWidthPrefix, imageView);
    }

    public static void loadShopHero(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Suffix is "_xxl" on television, "_lg" on a tablet and "_sm" otherwise. The banner
        // placeholder shows while loading, but no error image is set.
        getGlide().load(buildGlideUrl(String.format("https://shop-cdn.example/shop/img/1x/tiendaGH%s.png", !AppUtils.isTelevision() ? AppUtils.isTablet() ? "_lg" : "_sm" : "_xxl"))).placeholder(R.drawable.placeholder_store_hero_banner).into(imageView);
    }

    public static void loadShopLogo(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Same suffix rule as loadShopHero, with no placeholder or error image.
        getGlide().load(buildGlideUrl(String.format(SHOP_LOGO_URL, !AppUtils.isTelevision() ? AppUtils.isTablet() ? "_lg" : "_sm" : "_xxl"))).into(imageView);
    }

    /**
     * The checks run in order and the first matching type wins. For an Asset, only names starting
     * with "EXT" count, and the fourth letter picks the drawable for "EXTH", "EXTD" or "EXTS". Any
     * other name or object type leaves the view untouched.
     */
    public static void loadProviderLogo(Object obj, ImageView imageView) {
        if (obj instanceof VixAsset) {
            getGlide().load(R.drawable.provider_ott_vix).into(imageView);
        } else if (obj instanceof PrimeAsset) {
            getGlide().load(R.drawable.provider_ott_prime_video).into(imageView);
        } else if (obj instanceof Asset) {
            Asset asset = (Asset) obj;
            if (asset.getName().toUpperCase().startsWith("EXT")) {
                if (asset.getName().toUpperCase().startsWith("EXTH")) {
                    getGlide().load(R.drawable.provider_ott_hbo_max).into(imageView);
                } else if (asset.getName().toUpperCase().startsWith("EXTD")) {
                    getGlide().load(R.drawable.provider_ott_disney_plus).into(imageView);
                } else if (asset.getName().toUpperCase().startsWith("EXTS")) {
                    getGlide().load(R.drawable.provider_ott_star_plus).into(imageView);
                }
            }
        }
    }

    public static void loadOttLogoByCode(String code, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The code needs at least four characters; the fourth, upper-cased, selects the poster, so
        // "extd42" gives "D". Shorter or null codes leave the view unchanged.
        if (code != null && code.length() >= PROVIDER_PREFIX_LENGTH + 1) {
            String upperCase = code.substring(PROVIDER_PREFIX_LENGTH, PROVIDER_PREFIX_LENGTH + 1).toUpperCase();
            int logo = 0;
            switch (upperCase) {
                case "D":
                    logo = R.drawable.ott_provider_poster_disney_land;
                    break;
                case "H":
                    logo = R.drawable.ott_provider_poster_hbo_land;
                    break;
                case "S":
                    logo = R.drawable.ott_provider_poster_star_land;
                    break;
                default:
                    break;
            }
            getGlide().load(logo).into(imageView);
        }
    }

    public static void loadTeamLogo(String teamId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Same width token rule as loadAvatar, and the same logo as placeholder and error image.
        String text = "280x";
        if (!AppUtils.isTelevision() && AppUtils.isTablet()) {
            text = "420x";
        }
        getGlide().load(buildGlideUrl(String.format("https://media.example/teams/img/%s_%s.png", teamId, text))).placeholder(R.drawable.sky_plus_logo_white_360).centerCrop().error(R.drawable.sky_plus_logo_white_360).into(imageView);
    }

    /**
     * Same orientation rule as loadAssetByOrientation, applied to the VixAsset loaders.
     */
    public static void loadVixByOrientation(VixAsset vixAsset, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (imageView.getWidth() > imageView.getHeight()) {
            loadVixLandscape(vixAsset, imageView);
        } else if (imageView.getWidth() < imageView.getHeight()) {
            loadVixPortrait(vixAsset, imageView);
        } else if (!isLargeTablet && !isTablet) {
            loadVixPortrait(vixAsset, imageView);
        } else {
            loadVixLandscape(vixAsset, imageView);
        }
    }

    public static void loadVixCover(VixAsset vixAsset, ImageView imageView) {
        loadVixCoverImage(vixAsset, imageView);
    }

    public static boolean loadVixCoverImage(VixAsset vixAsset, ImageView imageView) {
        return loadVixImage(vixAsset, landscapeSize, true, R.drawable.btg_placeholder_l, imageView);
    }

    public static void loadVixLandscape(VixAsset vixAsset, ImageView imageView) {
        loadVixBackground(vixAsset, imageView);
    }

    public static boolean loadVixBackground(VixAsset vixAsset, ImageView imageView) {
        return loadVixImage(vixAsset, landscapeLargeSize, true, landscapePlaceholder, imageView);
    }

    public static void loadVixPortrait(VixAsset vixAsset, ImageView imageView) {
        loadVixPortraitAlt(vixAsset, imageView);
    }

    public static void loadVixPortraitSmall(VixAsset vixAsset, ImageView imageView) {
        loadVixPortraitImage(vixAsset, imageView);
    }

    public static boolean loadVixPortraitImage(VixAsset vixAsset, ImageView imageView) {
        return loadVixImage(vixAsset, portraitSize, false, R.drawable.btg_placeholder_p, imageView);
    }

    public static boolean loadVixPortraitAlt(VixAsset vixAsset, ImageView imageView) {
        return loadVixImage(vixAsset, portraitMediumSize, false, R.drawable.btg_placeholder_p, imageView);
    }

    /**
     * Picks the first image with ratio 16:9 when z is true or 2:3 otherwise, defaulting to the
     * first image's URL. After a failed or empty-image load, the Vix artwork for that orientation
     * is drawn. A null asset shows only the placeholder.
     */
    public static boolean loadVixImage(VixAsset vixAsset, String size, boolean landscape, int placeholder, ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        if (vixAsset == null) {
            loadImageUrl(null, imageView, placeholder);
            return false;
        }
        // A null or empty image list skips straight to the provider artwork, with no placeholder
        // drawn first.
        if (vixAsset.getAssets() != null && !vixAsset.getAssets().isEmpty()) {
            String url = vixAsset.getAssets().get(0).getUrl();
            for (VixImage vixImage : vixAsset.getAssets()) {
                if (vixImage.getRatio() != null && vixImage.getRatio().equalsIgnoreCase(landscape ? RATIO_16_9 : RATIO_2_3)) {
                    url = vixImage.getUrl();
                    break;
                }
            }
            if (url == null) {
                Iterator<VixImage> it = vixAsset.getAssets().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    VixImage next = it.next();
                    if (next.getRatio() != null && next.getRatio().equalsIgnoreCase(landscape ? RATIO_16_9 : RATIO_2_3)) {
                        url = next.getUrl();
                        break;
                    }
                }
            }
            if (loadUrl(url, size, placeholder, imageView)) {
                return true;
            }
            // Reached only when no usable URL was found. The artwork request below then replaces
            // this placeholder on the same view.
            loadImageUrl(null, imageView, placeholder);
        }
        // Fall back to the provider's own poster artwork
        if (landscape) {
            loadPlaceholderResource(R.drawable.ott_provider_poster_vix_land, imageView);
        } else {
            loadPlaceholderResource(R.drawable.ott_provider_poster_vix_port, imageView);
        }
        return false;
    }

    /**
     * Same orientation rule as loadAssetByOrientation, applied to the PrimeAsset loaders.
     */
    public static void loadPrimeByOrientation(PrimeAsset primeAsset, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (imageView.getWidth() > imageView.getHeight()) {
            loadPrimeLandscape(primeAsset, imageView);
        } else if (imageView.getWidth() < imageView.getHeight()) {
            loadPrimePortrait(primeAsset, imageView);
        } else if (!isLargeTablet && !isTablet) {
            loadPrimePortrait(primeAsset, imageView);
        } else {
            loadPrimeLandscape(primeAsset, imageView);
        }
    }

    public static void loadPrimeCover(PrimeAsset primeAsset, ImageView imageView) {
        loadPrimeCoverImage(primeAsset, imageView);
    }

    public static boolean loadPrimeCoverImage(PrimeAsset primeAsset, ImageView imageView) {
        return loadPrimeImage(primeAsset, landscapeSize, "cover", R.drawable.btg_placeholder_l, imageView);
    }

    public static void loadPrimeLandscape(PrimeAsset primeAsset, ImageView imageView) {
        loadPrimeBackground(primeAsset, imageView);
    }

    public static boolean loadPrimeBackground(PrimeAsset primeAsset, ImageView imageView) {
        return loadPrimeImage(primeAsset, landscapeLargeSize, "background", landscapePlaceholder, imageView);
    }

    public static void loadPrimePortrait(PrimeAsset primeAsset, ImageView imageView) {
        loadPrimePortraitAlt(primeAsset, imageView);
    }

    public static void loadPrimePortraitSmall(PrimeAsset primeAsset, ImageView imageView) {
        loadPrimePortraitImage(primeAsset, imageView);
    }

    public static boolean loadPrimePortraitImage(PrimeAsset primeAsset, ImageView imageView) {
        return loadPrimeImage(primeAsset, portraitSize, "boxart", R.drawable.btg_placeholder_p, imageView);
    }

    public static boolean loadPrimePortraitAlt(PrimeAsset primeAsset, ImageView imageView) {
        // Requests the "background" type at a portrait size, so a failed load here shows the
        // landscape artwork.
        return loadPrimeImage(primeAsset, portraitMediumSize, "background", R.drawable.btg_placeholder_p, imageView);
    }

    public static boolean loadPrimeImage(PrimeAsset primeAsset, String size, String imageType, int placeholder, ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        if (primeAsset == null) {
            loadImageUrl(null, imageView, placeholder);
            return false;
        }
        if (primeAsset.getImages() != null && !primeAsset.getImages().isEmpty()) {
            String url = primeAsset.getImages().get(0).getUrl();
            // Prefer a Spanish-locale image of the requested type, otherwise an English one
            for (Image image : primeAsset.getImages()) {
                // An "es-" locale ends the search at once, while an "en-" one is taken and the
                // search goes on. A later "es-" image therefore still wins, and a later "en-"
                // image replaces an earlier one. For example, background images [en-US, es-MX]
                // select es-MX.
                if (imageType.equalsIgnoreCase(image.getType()) && image.getLocales() != null && !image.getLocales().isEmpty()) {
                    if (String.join(",", image.getLocales()).toLowerCase().contains("es-")) {
                        url = image.getUrl();
                        break;
                    } else if (String.join(",", image.getLocales()).toLowerCase().contains("en-")) {
                        url = image.getUrl();
                    }
                }
            }
            if (loadUrl(url, size, placeholder, imageView)) {
                return true;
            }
            loadImageUrl(null, imageView, placeholder);
        }
        // Only "boxart" requests get the portrait artwork; "cover" and "background" get the
        // landscape one.
        if (!imageType.equalsIgnoreCase("boxart")) {
            loadPlaceholderResource(R.drawable.ott_provider_poster_prime_land, imageView);
        } else {
            loadPlaceholderResource(R.drawable.ott_provider_poster_prime_port, imageView);
        }
        return false;
    }

    public static void loadOleLogo(OleAsset oleAsset, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (oleAsset == null || oleAsset.getBrand() == null) {
            return;
        }
        // The brand is lower-cased and tested in order, and the first match wins. "axn",
        // "history", "lifetime", "sony" and "a&e" are substring tests, but "h2" must be the whole
        // brand, so "H2" matches and "H2 Latin" does not.
        String lowerCase = oleAsset.getBrand().toLowerCase();
        int oleLogoResource = 0;
        if (lowerCase.contains("axn")) {
            oleLogoResource = R.drawable.ole_provider_axn;
        } else if (lowerCase.equalsIgnoreCase("h2")) {
            oleLogoResource = R.drawable.ole_provider_h2;
        } else if (lowerCase.contains("history")) {
            oleLogoResource = R.drawable.ole_provider_history;
        } else if (lowerCase.contains("lifetime")) {
            oleLogoResource = R.drawable.ole_provider_lifetime;
        } else if (lowerCase.contains("sony")) {
            oleLogoResource = R.drawable.ole_provider_sony;
        } else if (lowerCase.contains("a&e")) {
            oleLogoResource = R.drawable.ole_provider_ae;
        }

        getGlide().load(oleLogoResource).into(imageView);
    }

    public static boolean loadOlePortraitImage(OleAsset oleAsset, ImageView imageView) {
        return loadOleImageByRatio(oleAsset, portraitSize, false, R.drawable.btg_placeholder_p, imageView);
    }

    public static boolean loadOlePortraitAlt(OleAsset oleAsset, ImageView imageView) {
        return loadOleImageByRatio(oleAsset, portraitMediumSize, false, R.drawable.btg_placeholder_p, imageView);
    }

    public static void loadOlePortrait(OleAsset oleAsset, ImageView imageView) {
        loadOlePortraitAlt(oleAsset, imageView);
    }

    public static void loadOlePortraitSmall(OleAsset oleAsset, ImageView imageView) {
        loadOlePortraitImage(oleAsset, imageView);
    }

    /**
     * Among images with the requested aspect ratio, the first "lg_spanish" one wins; otherwise the
     * first match is used. A null asset shows the placeholder. An empty list returns false and
     * leaves the view unchanged.
     */
    public static boolean loadOleImageByRatio(OleAsset oleAsset, String size, boolean landscape, int placeholder, ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        if (oleAsset == null) {
            loadImageUrl(null, imageView, placeholder);
            return false;
        } else if (oleAsset.getImages() == null || oleAsset.getImages().isEmpty()) {
            return false;
        } else {
            String url = null;
            for (OleImage oleImage : oleAsset.getImages()) {
                // The ratio constant is the receiver, so a null aspect ratio simply fails the
                // test.
                if ((landscape ? RATIO_16_9 : RATIO_2_3).equalsIgnoreCase(oleImage.getAspectRatio())) {
                    if (oleImage.getLanguage().equalsIgnoreCase("lg_spanish")) {
                        url = oleImage.getUrl();
                        break;
                    } else if (url == null) {
                        url = oleImage.getUrl();
                    }
                }
            }
            // With no ratio match, the first non-null URL in the list is used; for example, URLs
            // [null, "b"] give "b".
            for (int index = 0; url == null && index < oleAsset.getImages().size(); index++) {
                url = oleAsset.getImages().get(index).getUrl();
            }
            if (loadUrl(url, size, placeholder, imageView)) {
                return true;
            }
            loadImageUrl(null, imageView, placeholder);
            return false;
        }
    }

    /**
     * Returns true as soon as a request for a non-null URL is issued, even though the load itself
     * may still fail. A null URL shows the placeholder instead.
     */
    public static boolean loadUrl(String url, String size, int placeholder, ImageView imageView) {
        if (url == null) {
            loadImageUrl(null, imageView, placeholder);
            return false;
        }
        loadImageUrl(buildBrightcoveUrl(url, size), imageView, placeholder);
        return true;
    }

    /**
     * Loads a bundled drawable as the image itself, with no cropping or placeholder.
     */
    public static void loadPlaceholderResource(int placeholder, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        getGlide().load(placeholder).into(imageView);
    }

    public static void loadUrlSimple(String url, ImageView imageView, int placeholder) {
        if (imageView == null) {
            return;
        }
        // Shows the placeholder only while loading; there is no error drawable and no centerCrop.
        getGlide().load(buildGlideUrl(url)).placeholder(placeholder).into(imageView);
    }

    public static void loadUrlWithErrorImage(String url, ImageView imageView, int placeholder) {
        if (imageView == null) {
            return;
        }
        // The placeholder doubles as the error image, without centerCrop.
        getGlide().load(buildGlideUrl(url)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Used by all the choosers. It center-crops and shows the placeholder both while loading and
     * on error. A null URL still issues a request, because buildGlideUrl maps null to a fixed
     * fallback address.
     */
    public static void loadImageUrl(String url, ImageView imageView, int placeholder) {
        if (imageView == null) {
            return;
        }
        getGlide().load(buildGlideUrl(url)).centerCrop().placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Every request uses the RequestManager for BTGApp.getContext() rather than the view's own
     * context.
     */
    public static RequestManager getGlide() {
        return Glide.with(BTGApp.getContext());
    }

    /**
     * A null callback is ignored, a blank id answers null at once, and a cached id answers at
     * once. A miss refetches only when the cache is empty or more than 300000 ms have passed since
     * lastFetchTime. For example, a miss 200000 ms after a fetch answers null, while one 300001 ms
     * after calls SkyContentApi.getChannels.
     */
    public static void fetchAssetById(final String assetId, final AssetCallback assetCallback) {
        if (assetCallback == null) {
            return;
        }
        if (assetId == null || assetId.trim().isEmpty()) {
            assetCallback.onAssetLoaded(null);
            return;
        }
        Asset asset = assetCache.get(assetId);
        if (asset != null) {
            assetCallback.onAssetLoaded(asset);
        } else if (!assetCache.isEmpty() && System.currentTimeMillis() - lastFetchTime <= 300000) {
            // The cache is refreshed at most once every five minutes
            assetCallback.onAssetLoaded(null);
        } else {
            SkyContentApi.getChannels(new BaseRequest.ResponseCallback() {

            @Override
            public void onSuccess(Object responseObject, long requestCode) {
                // A response of any other type ends without calling the callback.
                if (responseObject instanceof ResponseAsset) {
                    // The time is stamped even for an empty list, which starts a new five-minute
                    // window without changing the cache.
                    lastFetchTime = System.currentTimeMillis();
                    ResponseAsset responseAsset = (ResponseAsset) responseObject;
                    List<Asset> assets = responseAsset.getAssets();
                    // Clearing only when the list is non-empty keeps the old entries if the server
                    // returns none.
                    if (!assets.isEmpty()) {
                        assetCache.clear();
                    }
                    for (Asset asset2 : assets) {
                        // If two assets share an id, the last one is kept.
                        assetCache.put(asset2.getId(), asset2);
                    }
                    // The answer is read after the refresh, so an id missing from the new list
                    // yields null.
                    Asset asset22 = assetCache.get(assetId);
                    if (assetCallback != null) {
                        assetCallback.onAssetLoaded(asset22);
                    }
                }
            }

            @Override
            public void onFailure(Object responseObject, Throwable throwable, long requestCode) {
                if (assetCallback != null) {
                    // On failure the caller gets whatever the cache holds for the id, normally
                    // null since the lookup just missed.
                    assetCallback.onAssetLoaded(ImageLoader.assetCache != null ? ImageLoader.assetCache.get(assetId) : null);
                }
            }

            @Override
            public void onAuthError(Object responseObject, Throwable throwable, long requestCode) {
                if (assetCallback != null) {
                    // Auth errors are answered the same way as other failures.
                    assetCallback.onAssetLoaded(ImageLoader.assetCache != null ? ImageLoader.assetCache.get(assetId) : null);
                }
            }
            });
        }
    }

    public static void applyTaggedImage(ImageView imageView, String assetId, Asset asset) {
        if (asset == null || asset.getImages() == null || asset.getImages().isEmpty()) {
            return;
        }
        // The resize is a square twice the view width: a 180px-wide view asks for 360x360, and an
        // unmeasured view falls back to 320x320. Only the first image is used, and an asset
        // without images leaves the view as it is.
        int width = imageView.getWidth();
        int size;
        if (width <= 0) {
            size = 320;
        } else {
            size = width * 2;
        }
        String strBuildBrightcoveUrl = buildBrightcoveUrl(asset.getImages().get(0).getUrl(), size + "x" + size);
        // Only load if the view has not been reused for another asset meanwhile
        if (assetId != null && assetId.equals(imageView.getTag())) {
            loadImageUrl(strBuildBrightcoveUrl, imageView, 0);
        }
    }

    /**
     * Wraps a URL for Glide with the headers its host needs. Without a config token the URL goes
     * out bare. With one, URLs whose host is "media.example" get a "token" header and all others an
     * "origin" header.
     */
    public static GlideUrl buildGlideUrl(String url) {
        if (url == null) {
            // A null URL becomes a fixed fallback address, routed like any other, so callers can
            // pass null and let the placeholder and error drawables show.
            return new GlideUrl(BaseRequest.route("http://safeurl.com"));
        }
        UserGigya gigyaUser = GigyaProfileManager.getGigyaUser();
        if (gigyaUser == null || gigyaUser.getCognCreds() == null || gigyaUser.getCognCreds().getConfigToken() == null) {
            // Every branch builds the URL through BaseRequest.route.
            return new GlideUrl(BaseRequest.route(url));
        }
        LazyHeaders.Builder lazyHeadersBuilder = new LazyHeaders.Builder();
        // The host test looks only at the parsed host, which must be media.example or one of its
        // subdomains, to select the token header.
        String host = Uri.parse(url).getHost();
        if (host != null && (host.equalsIgnoreCase("media.example")
                || host.toLowerCase(Locale.ROOT).endsWith(".media.example"))) {
            if (gigyaUser.getCognCreds().getConfigToken() != null) {
                // The header value is a factory, so fetchAuthToken runs when Glide builds the
                // request, not when this GlideUrl is created.
                lazyHeadersBuilder.addHeader("token", () -> fetchAuthToken(url));
            }
            return new GlideUrl(BaseRequest.route(url), lazyHeadersBuilder.build());
        }
        // Hosts that do not match carry a fixed origin header instead of the token.
        return new GlideUrl(BaseRequest.route(url), new LazyHeaders.Builder().addHeader("origin", "https://app-origin.example").build());
    }

    public static String fetchAuthToken(String url) {
        // A null token becomes an empty string, so the token header has a non-null value.
        String token = TokenManager.getInstance().getToken(url);
        return token == null ? "" : token;
    }
}
