package unnamed;

import java.util.List;

/**
 * What the search screen does with the presenter's result groups and suggestions: the primary
 * results are its featured ones; suggestions are the search dialog's to show, not the screen's.
 */
public final class SearchResultsViewHelper {

    private SearchResultsViewHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void handleRecommendations(SearchResultsPresenter.SearchResultsView view, List primary, List secondary) {
        view.onFeaturedLoaded((List<Object>) primary);
    }

    public static void handleListResult(SearchResultsPresenter.SearchResultsView view, boolean success, List suggestions, Throwable error) {
    }
}
