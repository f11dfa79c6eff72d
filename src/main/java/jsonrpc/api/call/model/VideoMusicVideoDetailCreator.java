/*
 * Android calls this creator to restore a parcelled music video; the MusicVideoDetail constructor
 * reads all fields, so its order decides the layout.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds VideoModel.MusicVideoDetail through its Parcel constructor.
 */
final class VideoMusicVideoDetailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
    return new VideoModel.MusicVideoDetail(paramParcel);
  }
  /**
   * Gives a MusicVideoDetail array of the requested length whose slots all start null, ready for
   * the parcel to fill.
   */
  @Override
  public final Object[] newArray(int paramInt) {
    return new VideoModel.MusicVideoDetail[paramInt];
  }
}
