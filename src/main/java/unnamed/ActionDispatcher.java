package unnamed;

/**
 * Actions that detail screens start from their rows and buttons.
 */
public final class ActionDispatcher {

    private ActionDispatcher() {
    }

    /**
     * Plays the element from the given position, through the player.
     */
    public static void resumePlayback(BaseAssetFragment fragment, double time, Object element) {
        fragment.openDetailAtTime(element, time);
    }

    /**
     * Toggles the element's favourite state; the fragment's favourite callbacks answer.
     */
    public static void updateFavorite(BaseAssetFragment fragment, Object element, Boolean state) {
        fragment.addToFavorites(element);
    }

    /**
     * Opens the item's menu (favourite, reminder, share) on its view.
     */
    public static void dispatchItemAction(BaseAssetFragment fragment, android.view.View itemView, android.widget.ProgressBar progressBar, Object item) {
        fragment.assetAnchor = itemView;
        fragment.progressBar = progressBar;
        fragment.item = item;
        fragment.showAssetMenu();
    }

    /**
     * Opens the item's detail.
     */
    public static void handleItemSelected(BaseAssetFragment fragment, Object item) {
        fragment.openDetail(item);
    }

    /**
     * Plays the item.
     */
    public static void openPlayer(BaseAssetFragment fragment, Object item) {
        fragment.playContent(item);
    }

    /**
     * An item picked in a list or carousel: its detail opens.
     */
    public static void handleItemSelected(BaseAssetFragment fragment, Object element, Boolean playButton) {
        fragment.openDetail(element);
    }
}
