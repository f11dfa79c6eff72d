/*
 * Android calls createFromParcel to turn a parcel back into a Sources.AddShare, and newArray to
 * allocate arrays of that type.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Sources.AddShare through its Parcel constructor.
 */
final class AddShareCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Sources.AddShare(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Sources.AddShare[size];
    }
}
