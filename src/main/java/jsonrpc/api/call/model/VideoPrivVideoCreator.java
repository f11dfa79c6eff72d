package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds VideoModel.PrivVideo through its Parcel constructor.
 */
final class VideoPrivVideoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
    return new VideoModel.PrivVideo(paramParcel);
  }
  @Override
  public final Object[] newArray(int paramInt) {
    return new VideoModel.PrivVideo[paramInt];
  }
}
