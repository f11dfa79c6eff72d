/*
 * Android calls this creator to restore a parcelled item; the ItemDetail constructor reads every
 * field and fixes the order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds VideoModel.ItemDetail through its Parcel constructor.
 */
final class VideoItemDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
    return new VideoModel.ItemDetail(paramParcel);
  }
  /**
   * Gives an ItemDetail array of the requested length whose slots all start null, so callers must
   * fill each one.
   */
  @Override
  public final Object[] newArray(int paramInt) {
    return new VideoModel.ItemDetail[paramInt];
  }
}
