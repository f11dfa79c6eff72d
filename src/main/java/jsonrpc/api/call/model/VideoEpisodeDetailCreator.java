/*
 * Android calls this creator to restore a parcelled episode; the EpisodeDetail constructor reads
 * every field, so its order decides the layout.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds VideoModel.EpisodeDetail through its Parcel constructor.
 */
final class VideoEpisodeDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
    return new VideoModel.EpisodeDetail(paramParcel);
  }
  /**
   * Gives an EpisodeDetail array of the requested length whose slots all start null, ready for the
   * parcel to fill.
   */
  @Override
  public final Object[] newArray(int paramInt) {
    return new VideoModel.EpisodeDetail[paramInt];
  }
}
