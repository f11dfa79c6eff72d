/*
 * Implements Parcelable.Creator for ListModel.SortV2. It reads two strings and passes them to the
 * two-argument constructor; newArray supplies the typed array.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ListModel.SortV2 from a Parcel, in the order its writeToParcel wrote.
 */
final class SortV2Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The first value becomes the field name and the second the sort order, so the writer must
        // emit them in that sequence.
        String fieldName = (String) parcel.readValue(String.class.getClassLoader());
        String sortOrder = (String) parcel.readValue(String.class.getClassLoader());
        return new ListModel.SortV2(fieldName, sortOrder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListModel.SortV2[size];
    }
}
