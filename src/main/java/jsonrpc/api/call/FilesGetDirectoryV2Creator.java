/*
 * Android calls createFromParcel to rebuild a Files.GetDirectoryV2, which reads params and then
 * its result, and newArray to allocate arrays of it.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Files.GetDirectoryV2 through its Parcel constructor.
 */
final class FilesGetDirectoryV2Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Files.GetDirectoryV2(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Files.GetDirectoryV2[size];
    }
}
