/*
 * Wraps a Date as a DATE-typed RealmAny value, built either from a Date or from a NativeRealmAny,
 * and rebuilds a NativeRealmAny from it.
 */
package unnamed;

import io.realm.internal.core.NativeRealmAny;

import java.util.Date;

public final class RealmDateValue extends RealmAnyBase {

    public RealmDateValue(Date value) {
        super(value, RealmAnyTypes.Type.DATE);
    }

    public RealmDateValue(NativeRealmAny nativeAny) {
        super(nativeAny.asDate(), RealmAnyTypes.Type.DATE, nativeAny);
    }

    @Override
    public NativeRealmAny toRealmAny() {
        return new NativeRealmAny(super.getValue(Date.class));
    }
}
