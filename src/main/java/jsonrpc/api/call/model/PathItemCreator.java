/*
 * Shares PictureModel's package, so it can call PathItem's protected Parcel constructor. newArray
 * returns a PathItem array, which gives bulk reads the right element type.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PictureModel.PathItem through its Parcel constructor.
 */
final class PathItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PictureModel.PathItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PictureModel.PathItem[size];
    }
}
