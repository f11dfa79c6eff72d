package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator that rebuilds VideoLibrary.SetEpisodeDetails through its Parcel constructor, so
 * callers cast.
 */
final class SetEpisodeDetailsCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.SetEpisodeDetails(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.SetEpisodeDetails[i];
			}

	SetEpisodeDetailsCreator()
	{
		
	}
}
