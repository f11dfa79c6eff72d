/*
 * Android calls this creator to restore parcelled media details; the MediaDetail constructor reads
 * all fields in its own order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds VideoModel.MediaDetail through its Parcel constructor.
 */
final class VideoMediaDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
    return new VideoModel.MediaDetail(paramParcel);
  }
  /**
   * Gives a MediaDetail array of the requested length with every slot null; a length of zero gives
   * an empty array.
   */
  @Override
  public final Object[] newArray(int paramInt) {
    return new VideoModel.MediaDetail[paramInt];
  }
}
