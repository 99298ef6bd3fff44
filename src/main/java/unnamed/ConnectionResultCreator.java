package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;

/**
 * An implementation of {@link Parcelable.Creator} that reads a {@link zav} from a {@link Parcel}.
 */
public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        IBinder iBinder = null;
        ConnectionResult connectionResult = null;
        int intValue = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // Fields missing from the parcel keep these defaults (null, 0, false), so the constructor
        // always gets a value for each of its five arguments.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.B(parcel);
            switch (SafeParcelReader.u(header)) {
                case 1:
                    intValue = SafeParcelReader.D(parcel, header);
                    break;
                case 2:
                    iBinder = SafeParcelReader.C(parcel, header);
                    break;
                case 3:
                    connectionResult = SafeParcelReader.n(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 4:
                    firstFlag = SafeParcelReader.v(parcel, header);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.v(parcel, header);
                    break;
                default:
                    // Any case value other than 1 to 5 is passed to H instead of being stored, and
                    // the loop carries on with the next header.
                    SafeParcelReader.H(parcel, header);
                    break;
            }
        }
        SafeParcelReader.t(parcel, end);
        return new zav(intValue, iBinder, connectionResult, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array factory required by the Parcelable.Creator contract; every element starts as null.
        return new zav[size];
    }
}
