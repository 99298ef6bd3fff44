package unnamed;

/**
 * Which asset the player is loading: its id and whether its catalogue lookup is still pending.
 */
public class AssetLoader {

    public String assetId;
    public boolean loading;
}
