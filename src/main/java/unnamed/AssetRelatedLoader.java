package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.Target;
import com.sky.skyplus.data.model.Ooyala.asset.Asset;

import java.util.List;

/**
 * Helpers for the related rows of an asset's detail.
 */
public final class AssetRelatedLoader {

    private AssetRelatedLoader() {
    }

    /**
     * Drops the asset being shown from its own related list, matched by id.
     */
    public static void loadRelated(Asset asset, List related) {
        if (asset == null || related == null || related.isEmpty()) {
            return;
        }
        for (Object item : related) {
            if (item instanceof Asset && asset.getId() != null && asset.getId().equals(((Asset) item).getId())) {
                related.remove(item);
                return;
            }
        }
    }

    /**
     * Keeps only the assets whose details can be read: those with metadata and custom metadata.
     */
    public static void prepareAssets(List<Asset> assets) {
        if (assets == null) {
            return;
        }
        for (java.util.Iterator<Asset> it = assets.iterator(); it.hasNext(); ) {
            Asset asset = it.next();
            if (asset == null || asset.getMetadata() == null || asset.getMetadata().getCustomMetadata() == null) {
                it.remove();
            }
        }
    }

    /**
     * Drops the empty entries of a collection list before it is shown.
     */
    public static void preload(List<?> collections) {
        if (collections != null) {
            collections.removeIf(java.util.Objects::isNull);
        }
    }

    /**
     * Loads an image (a channel logo of the guide) as a bitmap of at most the given size into the
     * target.
     */
    public static void load(Target<Bitmap> target, String url, int width, int height) {
        ImageLoader.getGlide().asBitmap().load(ImageLoader.buildGlideUrl(url)).override(width, height).into(target);
    }
}
