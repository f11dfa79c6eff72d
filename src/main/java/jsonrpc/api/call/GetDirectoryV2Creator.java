/*
 * Android uses this raw creator to turn a parcel back into a SelveVel.GetDirectoryV2 and to
 * allocate typed arrays of that class.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SelveVel.GetDirectoryV2 through its Parcel constructor.
 */
final class GetDirectoryV2Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SelveVel.GetDirectoryV2(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SelveVel.GetDirectoryV2[size];
    }
}
