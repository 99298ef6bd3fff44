package unnamed;

import com.sky.skyplus.data.model.Ooyala.asset.Asset;

import java.util.List;

/**
 * What a home screen does with a plain asset list: it shows it as the home's assets.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void notifyAssetList(HomePresenter.HomeView view, List assets) {
        view.showMoreAssets((List<Asset>) assets);
    }
}
