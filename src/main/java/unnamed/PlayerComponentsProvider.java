package unnamed;

/**
 * A screen that uses the player's shared components. The companion hands out the one overlay
 * controller of the process.
 */
public interface PlayerComponentsProvider {

    Companion Companion = new Companion();

    FlutterOverlayController getOverlayController();

    final class Companion {
        private FlutterOverlayController overlayController;

        public synchronized FlutterOverlayController provideOverlayController() {
            if (overlayController == null) {
                overlayController = new FlutterOverlayController();
            }
            return overlayController;
        }
    }
}
