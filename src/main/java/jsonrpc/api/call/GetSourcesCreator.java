/*
 * Android calls createFromParcel to rebuild a Files.GetSources, params first and then its result,
 * and newArray to allocate arrays of it.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Files.GetSources through its Parcel constructor.
 */
final class GetSourcesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Files.GetSources(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Files.GetSources[size];
    }
}
