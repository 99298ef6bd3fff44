package unnamed;

/**
 * A fragment that handles the back key itself instead of its activity.
 */
public interface BackPressHandler {
    void handleBackPress();
}
