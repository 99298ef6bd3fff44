package unnamed;

/**
 * Seek state of the player: the position a pending seek goes to, in milliseconds, and whether
 * the user is dragging the seek bar.
 */
public class SeekController {

    public long targetPosition;
    public boolean seeking;
}
