/*
 * Android calls this creator to restore a parcelled file entry; the FileDetail constructor does
 * all field reading, in its own order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds VideoModel.FileDetail through its Parcel constructor.
 */
final class VideoFileDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
    return new VideoModel.FileDetail(paramParcel);
  }
  /**
   * Gives a FileDetail array of the requested length with every slot null; a length of zero gives
   * an empty array.
   */
  @Override
  public final Object[] newArray(int paramInt) {
    return new VideoModel.FileDetail[paramInt];
  }
}
