/*
 * Same package as PictureModel, which lets createFromParcel reach PathItemV2's protected
 * constructor. newArray returns a PathItemV2 array so typed array reads work.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PictureModel.PathItemV2 through its Parcel constructor.
 */
final class PathItemV2Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PictureModel.PathItemV2(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PictureModel.PathItemV2[size];
    }
}
