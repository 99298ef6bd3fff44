/*
 * Contract for looking up an asset result by channel id.
 */
package unnamed;

public interface AssetProvider {
    AssetResult fetchAsset(String channelId);
}
