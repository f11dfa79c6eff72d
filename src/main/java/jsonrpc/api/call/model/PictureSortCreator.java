/*
 * Implements Parcelable.Creator for ListModel.PictureSort. It builds an empty sort and fills its
 * two string fields from the parcel. newArray gives the typed, null-filled array the framework
 * asks for.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ListModel.PictureSort from a Parcel, in the order its writeToParcel wrote.
 */
final class PictureSortCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ListModel.PictureSort sort = new ListModel.PictureSort();
        // The reads must follow the order writeToParcel used. Both values are strings, so swapping
        // them would silently exchange method and order without any error.
        sort.sortMethod = (String) parcel.readValue(String.class.getClassLoader());
        sort.sortOrder = (String) parcel.readValue(String.class.getClassLoader());
        return sort;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListModel.PictureSort[size];
    }
}
