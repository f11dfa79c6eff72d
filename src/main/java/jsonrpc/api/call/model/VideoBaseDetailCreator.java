/*
 * Android calls this creator to restore a parcelled base detail; all field reading and its order
 * live in the BaseDetail constructor.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds VideoModel.BaseDetail through its Parcel constructor.
 */
final class VideoBaseDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
    return new VideoModel.BaseDetail(paramParcel);
  }
  /**
   * Gives a BaseDetail array of the requested length with every slot null, so a length of zero
   * yields an empty array.
   */
  @Override
  public final Object[] newArray(int paramInt) {
    return new VideoModel.BaseDetail[paramInt];
  }
}
