package unnamed;

/**
 * Access to the assetlearnactionslog table of SkyPlusDatabase; no caller reads or writes it yet.
 */
public interface AssetLearnActionsDao {
}
