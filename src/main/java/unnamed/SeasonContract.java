package unnamed;

/**
 * Contract between a series' episode list and its screen.
 */
public interface SeasonContract {

    /**
     * Told when the user picks an episode (an Asset, Content or OleAsset).
     */
    interface EpisodeListener {
        void onEpisodeClick(Object episode);
    }
}
