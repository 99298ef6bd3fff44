/*
 * Wraps a native Realm value as a double. toRealmAny builds a new native value from the stored
 * Double.
 */
package unnamed;

import io.realm.internal.core.NativeRealmAny;

public final class RealmAnyDouble extends RealmAnyBase {
    public RealmAnyDouble(NativeRealmAny value) {
        super(value.asDouble(), RealmAnyTypes.Type.DOUBLE, value);
    }

    @Override
    public NativeRealmAny toRealmAny() {
        return new NativeRealmAny(super.getValue(Double.class));
    }
}
