/*
 * Android calls createFromParcel to turn a parcel back into a Sources.ModifyShare, and newArray to
 * allocate typed arrays of that class.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Sources.ModifyShare through its Parcel constructor.
 */
final class ModifyShareCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Sources.ModifyShare(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Sources.ModifyShare[size];
    }
}
