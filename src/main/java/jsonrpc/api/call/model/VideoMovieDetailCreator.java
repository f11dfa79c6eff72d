/*
 * Android calls this creator to restore a parcelled movie; the MovieDetail constructor does all
 * field reading, in its own order.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds VideoModel.MovieDetail through its Parcel constructor.
 */
final class VideoMovieDetailCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel paramParcel) {
    return new VideoModel.MovieDetail(paramParcel);
  }
  /**
   * Gives a MovieDetail array of the requested length whose slots all start null, ready for the
   * parcel to fill.
   */
  @Override
  public final Object[] newArray(int paramInt) {
    return new VideoModel.MovieDetail[paramInt];
  }
}
