package unnamed;

import java.util.Set;

/**
 * Provider that exposes its keys as a set of ProviderKey values.
 */
public interface KeySetProvider extends ProviderBase {
    Set<ProviderKey> getKeys();
}
