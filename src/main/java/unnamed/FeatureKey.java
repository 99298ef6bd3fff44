/*
 * Pairs a ClientKey with a Feature so the pair can serve as a key in hashed collections. equals
 * and hashCode both use exactly these two fields, and toString lists them.
 */
package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Compound key for Feature and Key.
 */
public final class FeatureKey {
    public final ClientKey<?> key;
    public final Feature feature;

    @Override
    public final boolean equals(Object other) {
        // Any object that is not a FeatureKey, including null, gives false.
        if (other != null && other instanceof FeatureKey) {
            FeatureKey otherKey = (FeatureKey) other;
            return (ObjectsHelper.isEqual(key, otherKey.key) && ObjectsHelper.isEqual(feature, otherKey.feature));
        }
        return false;
    }

    /**
     * The ConstructorToken is not stored, so only key and feature define the object.
     */
    public FeatureKey(ClientKey key, Feature feature, ConstructorToken token) {
        this.key = key;
        this.feature = feature;
    }

    public static Feature getFeature(FeatureKey featureKey) {
        return featureKey.feature;
    }

    public static ClientKey getKey(FeatureKey featureKey) {
        return featureKey.key;
    }

    @Override
    public final int hashCode() {
        return ObjectsHelper.hashOf(key, feature);
    }

    @Override
    public final String toString() {
        return ObjectsHelper.describe(this).with("key", key).with("feature", feature).toString();
    }
}
