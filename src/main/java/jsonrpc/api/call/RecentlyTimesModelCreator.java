/*
 * Serves as RecentlyTimes.Model.CREATOR, so Android can turn a Parcel back into a Model and make
 * typed Model arrays of a given size.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RecentlyTimes.Model through its Parcel constructor.
 */
final class RecentlyTimesModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RecentlyTimes.Model(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecentlyTimes.Model[size];
    }
}
