/*
 * Android uses this raw creator to rebuild a Files.GetDirectory from a parcel, params first and
 * result second, and to allocate arrays of it.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Files.GetDirectory through its Parcel constructor.
 */
final class GetDirectoryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Files.GetDirectory(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Files.GetDirectory[size];
    }
}
