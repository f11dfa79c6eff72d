package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds VideoModel.MovieSetExtendedDetail through its Parcel
 * constructor, with newArray returning null-filled arrays.
 */
final class VideoMovieSetExtendedDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
    return new VideoModel.MovieSetExtendedDetail(paramParcel);
  }
  @Override
  public final Object[] newArray(int paramInt) {
    return new VideoModel.MovieSetExtendedDetail[paramInt];
  }
}
