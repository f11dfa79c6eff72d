package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds VideoModel.Cast through its Parcel constructor.
 */
final class VideoCastCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
    return new VideoModel.Cast(paramParcel);
  }
  @Override
  public final Object[] newArray(int paramInt) {
    return new VideoModel.Cast[paramInt];
  }
}
