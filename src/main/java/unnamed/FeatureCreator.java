/*
 * Rebuilds a Feature from a parcel in SafeParcel format, reading fields by id until the end
 * position given in the object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * An implementation of {@link android.os.Parcelable.Creator} for {@link com.google.android.gms.common.Feature}.
 */
public final class FeatureCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These are the defaults when a field is absent: version -1, oldVersion 0 and name null.
        long version = -1L;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int oldVersion = 0;
        String name = null;
        // Fields may arrive in any order. Id 1 is the name, 2 is the int oldVersion and 3 is the
        // long version; any other id is skipped using the size in its header.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    version = SafeParcelReader.readLong(parcel, header);
                    continue;
                }
                oldVersion = SafeParcelReader.readInt(parcel, header);
                continue;
            }
            name = SafeParcelReader.createString(parcel, header);
        }
        // Throws if reading stopped anywhere other than the end offset taken from the object
        // header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Feature(name, oldVersion, version);
    }
}
