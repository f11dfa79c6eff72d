/*
 * Android uses this raw creator to unparcel a PictureLibrary.CheckUploadListV2, which restores its
 * params and then its result, and to allocate arrays of it.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PictureLibrary.CheckUploadListV2 through its Parcel constructor.
 */
final class CheckUploadListV2Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PictureLibrary.CheckUploadListV2(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PictureLibrary.CheckUploadListV2[size];
    }
}
