/*
 * Serves as SelveVel.GetDirectory.CREATOR, so Android can turn a Parcel back into a GetDirectory
 * and make typed GetDirectory arrays of a given size.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SelveVel.GetDirectory through its Parcel constructor.
 */
final class SelveVelGetDirectoryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SelveVel.GetDirectory(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SelveVel.GetDirectory[size];
    }
}
