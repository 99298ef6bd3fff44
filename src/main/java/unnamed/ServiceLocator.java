package unnamed;

/**
 * Process-wide holder of the player's shared PlaybackTracker.
 */
public final class ServiceLocator {

    public static final ServiceLocator INSTANCE = new ServiceLocator();

    private final PlaybackTracker tracker = new PlaybackTracker();

    private ServiceLocator() {
    }

    public Object get() {
        return tracker;
    }
}
