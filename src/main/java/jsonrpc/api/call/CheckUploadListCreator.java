/*
 * Android uses this raw creator to unparcel a PictureLibrary.CheckUploadList, which restores its
 * params and then its result, and to size arrays of it.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PictureLibrary.CheckUploadList through its Parcel constructor.
 */
final class CheckUploadListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PictureLibrary.CheckUploadList(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PictureLibrary.CheckUploadList[size];
    }
}
