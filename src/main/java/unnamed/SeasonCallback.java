/*
 * Receives season and episode picks by index, page changes and retry requests.
 */
package unnamed;

public interface SeasonCallback extends ViewContract {
    void onEpisodeSelected(int i);

    void onPageChanged(int i);

    void onRetry();

    void onSeasonSelected(int i);
}
