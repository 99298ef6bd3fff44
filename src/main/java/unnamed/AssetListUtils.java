package unnamed;

import com.sky.skyplus.data.model.Ooyala.collection.CollectionsOoyala;

import java.util.Collections;
import java.util.List;

/**
 * Orders the catalogue's collections for the screens that list them as sections.
 */
public final class AssetListUtils {

    private AssetListUtils() {
    }

    /**
     * By display name, ignoring case; collections without one go last.
     */
    public static void sortCollections(List<CollectionsOoyala> collections) {
        Collections.sort(collections, (a, b) -> a.getDisplayName() == null ? (b.getDisplayName() == null ? 0 : 1)
                : b.getDisplayName() == null ? -1 : a.getDisplayName().compareToIgnoreCase(b.getDisplayName()));
    }
}
