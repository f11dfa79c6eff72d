/*
 * Android calls this creator to restore a parcelled movie set; the MovieSetDetail constructor
 * reads every field and fixes the order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds VideoModel.MovieSetDetail through its Parcel constructor.
 */
final class VideoMovieSetDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
    return new VideoModel.MovieSetDetail(paramParcel);
  }
  /**
   * Gives a MovieSetDetail array of the requested length with every slot null; a length of zero
   * gives an empty array.
   */
  @Override
  public final Object[] newArray(int paramInt) {
    return new VideoModel.MovieSetDetail[paramInt];
  }
}
