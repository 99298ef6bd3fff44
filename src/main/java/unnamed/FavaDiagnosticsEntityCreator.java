/*
 * Rebuilds a FavaDiagnosticsEntity from a Parcel by walking a run of field headers and picking
 * three fields out by id. It also supplies typed arrays for Parcelable array creation.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

/**
 * An implementation of {@link Parcelable.Creator} for {@link FavaDiagnosticsEntity}.
 */
public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        int leadingInt = 0;
        String text = null;
        int trailingInt = 0;
        // Reads headers until the data position reaches the end value taken at the start. Ids 1
        // and 3 fill the two ints, id 2 fills the string, and any other id is handed to
        // SafeParcelReader.H along with its header.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.B(parcel);
            int fieldId = SafeParcelReader.u(header);
            switch (fieldId) {
                case 1:
                    leadingInt = SafeParcelReader.D(parcel, header);
                    break;
                case 2:
                    text = SafeParcelReader.o(parcel, header);
                    break;
                case 3:
                    trailingInt = SafeParcelReader.D(parcel, header);
                    break;
                default:
                    SafeParcelReader.H(parcel, header);
                    break;
            }
        }
        SafeParcelReader.t(parcel, end);
        // Fields that never appear in the parcel keep their starting values of 0, null and 0.
        return new FavaDiagnosticsEntity(leadingInt, text, trailingInt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FavaDiagnosticsEntity[size];
    }
}
