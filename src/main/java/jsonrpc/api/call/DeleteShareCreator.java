/*
 * Android calls createFromParcel to turn a parcel back into a Sources.DeleteShare, and newArray to
 * allocate typed arrays of it.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Sources.DeleteShare through its Parcel constructor.
 */
final class DeleteShareCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Sources.DeleteShare(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Sources.DeleteShare[size];
    }
}
