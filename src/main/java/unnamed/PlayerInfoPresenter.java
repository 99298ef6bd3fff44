package unnamed;

/**
 * Presenter of the player's info panel. It finds the statistics widget URL of a match from the
 * live statistics feature settings.
 */
public class PlayerInfoPresenter extends BasePresenter<PlayerInfoPresenter.PlayerInfoView> {

    public interface PlayerInfoView extends MvpView {
        void setStatisticsUrl(String url);

        void onError(Throwable throwable);

        void onLoadingStateChanged(boolean isLoading);
    }

    /**
     * Answers setStatisticsUrl with the widget URL for the match id, or onError when statistics
     * are switched off or have no URL.
     */
    public void requestStatisticsUrl(String optaId) {
        if (!isViewAttached()) {
            return;
        }
        getView().onLoadingStateChanged(true);
        String baseUrl = FeatureFlags.isEnabled(FeatureFlags.Feature.SOCCER_OPTA_WIDGETS_LIVE_V2)
                ? FeatureFlags.getConfig(FeatureFlags.Feature.SOCCER_OPTA_WIDGETS_LIVE_V2).optString("url") : "";
        getView().onLoadingStateChanged(false);
        if (optaId == null || optaId.isEmpty() || baseUrl.isEmpty()) {
            getView().onError(new IllegalStateException("Sin estadísticas para " + optaId));
        } else {
            getView().setStatisticsUrl(baseUrl + optaId);
        }
    }
}
